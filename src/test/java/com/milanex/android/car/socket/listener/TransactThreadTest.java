/*
 * Checks that TransactThread.init starts exactly as many threads as the constructor's second
 * argument, named with the pool's name and a hyphen, that a second init starts no more, and that
 * close lets every worker end within five seconds.
 */
package com.milanex.android.car.socket.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransactThreadTest {

	private List<Thread> workers(String name) {
		List<Thread> found = new ArrayList<>();
		for(Thread t : Thread.getAllStackTraces().keySet()){
			if(t.getName().startsWith(name + "-")){
				found.add(t);
			}
		}
		return found;
	}

	@Test
	public void initStartsNumWorkersAndCloseEndsThem() throws Exception {
		TransactThread pool = new TransactThread("poolTest", 3);
		pool.init();
		pool.init();
		List<Thread> started = workers("poolTest");
		assertEquals(3, started.size());
		pool.close();
		for(Thread t : started){
			t.join(5000);
			assertFalse(t.getName(), t.isAlive());
		}
	}

}
