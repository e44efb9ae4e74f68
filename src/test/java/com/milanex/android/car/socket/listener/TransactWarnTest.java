/*
 * Checks under Robolectric that warn writes exactly one WARN-level log entry, tagged with the name
 * given to the TransactThread constructor and carrying the text as it was passed, as ShadowLog
 * captures it.
 */
package com.milanex.android.car.socket.listener;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** warn writes to Android's log, which only Robolectric provides off a device. */
@RunWith(RobolectricTestRunner.class)
public class TransactWarnTest {

	@Test
	public void warnWritesToTheLogUnderTheTransactsName() {
		TransactThread transact = new TransactThread("SystemTransact", 1);
		transact.warn("server lost");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SystemTransact");
		assertEquals(1, logs.size());
		assertEquals(Log.WARN, logs.get(0).type);
		assertEquals("server lost", logs.get(0).msg);
	}

}
