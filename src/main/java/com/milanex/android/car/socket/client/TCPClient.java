/*
 * Abstract base for one TCP connection. A subclass sets the address, sizes, protocol and transact
 * through the setters and then calls init, which connects and starts a daemon reader thread that
 * runs run. The reader copies each chunk, decodes it through the protocol, puts it on the
 * session's accept queue and hands the session to the transact. send writes at once through the
 * session; hso and unbind are left to subclasses, and unbind runs once the reader stops. close
 * clears the running flag, closes the transact and then the socket, which unblocks a pending read.
 */
package com.milanex.android.car.socket.client;

import com.milanex.android.car.parse.SProtocol;
import com.milanex.android.car.session.Session;
import com.milanex.android.car.socket.listener.Transact;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * <p>描述 : TCP客户端 <br>
 * <p>程序 : Java 原生Socket<br>
 * Connects, reads in a daemon thread and hands what it reads to the transact.
 */
public abstract class TCPClient implements Runnable{

	private String clientName = "client";
	private String ip = null;
	private int port = 0;
	private int readSize = 1024;
	private int sendSize = 1024;
	private int timeScan = 1000;
	private SProtocol protocol = null;
	private Transact transact = null;
	private Socket socket = null;
	private Session session = null;
	private String infor = null;
	private volatile boolean running = false;

	/**
	 * Connects to ip:port and starts the reader; a failed connect is printed, not thrown.
	 */
	public void init() {
		try {
			socket = new Socket();
			// The setters must be called before init, because the sizes, the timeout and the
			// address are read only here.
			socket.setSendBufferSize(sendSize);
			// With a timeout, read throws SocketTimeoutException every timeScan ms so that the
			// loop checks running again; a value of 0 makes read block until data arrives, the
			// stream ends or the socket closes.
			socket.setSoTimeout(timeScan);
			socket.connect(new InetSocketAddress(ip, port));
			session = new Session(socket);
			running = true;
			Thread reader = new Thread(this, clientName);
			// A daemon reader does not keep the JVM alive after main returns.
			reader.setDaemon(true);
			reader.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			InputStream in = socket.getInputStream();
			byte[] buf = new byte[readSize];
			while(running){
				try {
					int len = in.read(buf);
					// -1 means the peer closed its end, so the loop stops and unbind runs.
					if(len < 0){
						break;
					}
					// Only the bytes actually read are copied, because buf is reused: a 7-byte
					// reply read into the 1024-byte buffer becomes a 7-byte array.
					byte[] data = new byte[len];
					System.arraycopy(buf, 0, data, 0, len);
					// protocol and transact must be set before init; the session is handed to the
					// transact after every chunk, so it may be added once per chunk.
					session.accept(protocol.decode(data));
					transact.addSession(session);
				} catch (SocketTimeoutException e) {
					// 读超时: look at running again
				}
			}
		} catch (Exception e) {
			// A read that close() ends is no error.
			if(running){
				e.printStackTrace();
			}
		}
		// unbind always runs on the reader thread, once the loop has ended for any reason.
		unbind();
	}

	/**
	 * Writes data at once; returns whether it was written.
	 */
	public boolean send(byte[] data) {
		if(session == null){
			return false;
		}
		try {
			session.send(data, false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void close() {
		// Clearing running first means that the exception the closed socket raises in the reader
		// is not printed.
		running = false;
		if(transact != null){
			transact.close();
		}
		if(session != null){
			session.close();
		}
	}

	public abstract void unbind();

	public abstract void hso();

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setReadSize(int readSize) {
		this.readSize = readSize;
	}

	public void setSendSize(int sendSize) {
		this.sendSize = sendSize;
	}

	public void setTimeScan(int timeScan) {
		this.timeScan = timeScan;
	}

	public void setProtocol(SProtocol protocol) {
		this.protocol = protocol;
	}

	public void setTransact(Transact transact) {
		this.transact = transact;
	}

	public Transact getTransact() {
		return transact;
	}

	public Session getSession() {
		return session;
	}

	public String getInfor() {
		return infor;
	}

	public void setInfor(String infor) {
		this.infor = infor;
	}

}
