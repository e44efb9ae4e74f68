/*
 * Runs a pool of daemon worker threads that flush the outgoing data of sessions handed to it.
 * addSession puts a session into a shared set and wakes the workers; each worker loops over
 * handle, which takes one session out under the set's lock and sends its queued byte arrays
 * outside the lock, then waits on the set while it is empty. init must be called to start the
 * workers, and close stops them by clearing the running flag and waking and interrupting them.
 */
package com.milanex.android.car.socket.listener;

import android.net.wifi.WifiConfiguration;
import android.util.Log;

import com.milanex.android.car.session.Session;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TransactThread implements Transact, Runnable{
	
	/**
	 * Shared set of pending sessions; it is also the monitor that every worker waits on and that
	 * addSession notifies.
	 */
	private Set keys = null;
	
	private boolean running = true;
	
	private Thread[] workers = null;
	private int threadNum = 1;
	private WifiConfiguration.Protocol protocol = null;
	
	private String transactName = "transact";
	private Log log = null;
	
	
	public TransactThread(String transactName,int num){
		this.keys = new HashSet();
		this.transactName = transactName;
		this.threadNum = num;
	}
	
	@Override
	public void run(){
		while(running){
			handle();
			// running is checked again inside the lock, so a worker woken by close, or one that
			// gets here after close, does not go back to waiting.
			synchronized (keys) {
				try {
					if(running && keys.size()<=0){
						keys.wait();
					}
				} catch (Exception e) {}
			}
		}
	}

	public void init() {
		if(workers==null){
			workers =new Thread[threadNum];
			for(int i=0;i<threadNum;i++){
				// Worker names take the form name-index: "transact" with num 2 gives "transact-1"
				// and "transact-2".
				workers[i]  = new Thread(this,transactName+"-"+(i+1));
				workers[i].setDaemon(true);
				workers[i].start();
			}
		}
	}
	
	/**
	 * 对调度器进行清理
	 */
	public void clear(){
		try {
			this.keys.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void close(){
		this.running = false;
		synchronized (keys) {
			keys.notifyAll();
			if(workers != null){
				for(int i=0;i<workers.length;i++){
					try {
						if(workers[i]!=null){
							workers[i].interrupt();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					workers[i] = null;
				}
			}
		}
		clear();
	}
	public void handle() {
		try {
			Session session = null;
			Object[] obj = null;
			synchronized (keys) {
				Iterator it = keys.iterator();
				if(it.hasNext()){
					session = (Session)it.next();
					it.remove();
					if(session !=null){
						try {
							obj = session.getSendQueue();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Sending happens outside the lock, so other workers can take other sessions
			// meanwhile; a failure on one item is printed and the remaining items are still sent.
			if(obj !=null){
				for(int i=0;i<obj.length;i++){
					try {
						session.send((byte[])obj[i],false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	public Set keys(){
		return keys;
	}

	@Override
	public void setName(String name) {
		this.transactName = name;
		
	}

	@Override
	public String getName() {
		return transactName;
	}
	
	@Override
	public void addSession(Session session) {
		synchronized (keys) {
			if(session!=null){
				if(!keys.contains(session)){
					this.keys.add(session);
					keys.notifyAll();
				}
			}
		}
	}
	
	@Override
	public void removeSession(Session session) {
		synchronized (keys) {
			this.keys.remove(session);
		}
	}

	@Override
	public void warn(String infor) {
		Log.w(transactName, infor);
	}

	@Override
	public void setLog(Log log) {
		this.log = log;
	}

	@Override
	public Log getLog() {
		return log;
	}

}
