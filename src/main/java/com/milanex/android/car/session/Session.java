/*
 * Wraps one connected socket with two lists. Callers fill the send queue through write and a
 * sender drains it with getSendQueue; the reader fills the accept queue and a consumer drains it.
 * Each queue is locked on its own list, so a drain returns a snapshot and empties the list in one
 * step. send skips the queue and writes straight to the socket, and close marks the session so
 * that later writes return -1.
 */
package com.milanex.android.car.session;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述 : 一个连接 <br>
 * Its queues are guarded: pool threads and the reader share them.
 */
public class Session {

	private Socket socket = null;
	private List sendQueue = null;
	private List acceptQueue = null;
	private boolean closed = false;

	public Session(Socket socket) {
		this.socket = socket;
		this.sendQueue = new ArrayList();
		this.acceptQueue = new ArrayList();
	}

	/**
	 * Puts data on the send queue; returns 0, or -1 once the session is closed.
	 */
	public int write(byte[] data) {
		synchronized (sendQueue) {
			if(closed){
				return -1;
			}
			sendQueue.add(data);
			return 0;
		}
	}

	/**
	 * Takes and empties the send queue.
	 */
	public Object[] getSendQueue() {
		synchronized (sendQueue) {
			Object[] obj = sendQueue.toArray();
			sendQueue.clear();
			return obj;
		}
	}

	/**
	 * Writes data to the socket at once; closes the session afterwards when close is true.
	 */
	public void send(byte[] data, boolean close) throws IOException {
		OutputStream out = socket.getOutputStream();
		// Locking on the stream keeps two direct sends through this method from interleaving their
		// bytes.
		synchronized (out) {
			out.write(data);
			out.flush();
		}
		if(close){
			close();
		}
	}

	public void accept(byte[] data) {
		synchronized (acceptQueue) {
			acceptQueue.add(data);
		}
	}

	/**
	 * Takes and empties the accept queue.
	 */
	public Object[] getAcceptQueue() {
		synchronized (acceptQueue) {
			Object[] obj = acceptQueue.toArray();
			acceptQueue.clear();
			return obj;
		}
	}

	public void close() {
		// The flag is set under the sendQueue lock, so a write already in progress either finishes
		// before it or returns -1 after it.
		synchronized (sendQueue) {
			closed = true;
		}
		try {
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
