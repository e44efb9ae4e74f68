/*
 * Runs SystemClient against a ServerSocket on the loopback address. setUp binds the server to a
 * free port and writes that port into Variable before it creates the client, so init connects
 * there. A test must call connect before it reads from peer; tests that need no server close it
 * first. readUntil and the output capture poll what the client sends or prints, and five-second
 * timeouts bound every wait. tearDown closes the client and then the server, also after a failed
 * test.
 */
package com.milanex.android.car.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milanex.android.car.Variable;
import com.milanex.android.car.beans.User;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs through SystemClient as init() joins it, against a server socket on the loopback address.
 */
public class SystemClientTest {

	private ServerSocket server = null;
	private Socket peer = null;
	private SystemClient client = null;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, so tests do not collide with a fixed one.
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// If init never connected, accept fails after 5 s instead of hanging the test.
		server.setSoTimeout(5000);
		Variable.sys_ip = "127.0.0.1";
		Variable.sys_port = server.getLocalPort();
		client = new SystemClient();
	}

	@After
	public void tearDown() throws Exception {
		client.close();
		server.close();
	}

	private void connect() throws Exception {
		client.init();
		peer = server.accept();
		peer.setSoTimeout(5000);
	}

	/** Reads what the client sends, decoded as GB2312, until it ends with tail. */
	private String readUntil(String tail) throws Exception {
		InputStream in = peer.getInputStream();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		// Reading one byte at a time leaves nothing past the tail unread; the decoded text is
		// checked after each byte, and end of stream stops the loop early.
		while(!got.toString("GB2312").endsWith(tail)){
			int b = in.read();
			if(b < 0){
				break;
			}
			got.write(b);
		}
		return got.toString("GB2312");
	}

	@Test
	public void initConnectsToTheVariableAddress() throws Exception {
		connect();
		assertTrue(peer.isConnected());
		assertTrue(client.getSession() != null);
	}

	@Test
	public void loginSendsTheUsersNameAndPassword() throws Exception {
		connect();
		User user = new User();
		user.setUserName("alice");
		user.setPassword("secret");
		client.getWorkListenter().login(user);
		// The request is read up to its CRLF; if none arrives, the 5 s read timeout fails the
		// test.
		String request = readUntil("\r\n");
		assertTrue(request, request.contains("<CMDTYPE>CM_MobileLOGIN</CMDTYPE>"));
		assertTrue(request, request.contains("<USERNAME>alice</USERNAME><PASSWORD>secret</PASSWORD>"));
	}

	@Test
	public void textSendsGb2312AndSaysItWasWritten() throws Exception {
		connect();
		assertTrue(client.getWorkListenter().text("派车 ok"));
		assertEquals("派车 ok", readUntil("ok"));
	}

	@Test
	public void hsoQueuesTextThatTheSendPoolWrites() throws Exception {
		connect();
		client.setInfor("调度 hso");
		client.hso();
		assertEquals("调度 hso", readUntil("hso"));
	}

	@Test
	public void receivedBytesArePrintedBySystemTransact() throws Exception {
		connect();
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// An autoflushing UTF-8 stream lets the Chinese text that SystemTransact prints be
		// matched; System.out is restored in finally even when the wait throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			peer.getOutputStream().write("到达 ok".getBytes("GB2312"));
			long end = System.currentTimeMillis() + 5000;
			// Polls every 20 ms for up to 5 s for "come in select2!" followed by the decoded text.
			while(!printed.toString("UTF-8").contains("come in select2!到达 ok") && System.currentTimeMillis() < end){
				Thread.sleep(20);
			}
		} finally {
			System.setOut(stdout);
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("come in select2!到达 ok"));
	}

	@Test
	public void closeEndsTheConnectionAndTheWorker() throws Exception {
		connect();
		client.close();
		// -1 shows that the client's socket was closed, not merely left idle.
		assertEquals(-1, peer.getInputStream().read());
		// The worker sleeps 1000 ms a round: close has to wake it, not wait for the round's end.
		Thread work = (Thread)client.getWorkListenter();
		// 500 ms is half of the worker's 1000 ms round, so only a worker that close woke passes.
		work.join(500);
		assertFalse(work.isAlive());
	}

	@Test
	public void withNoServerInitPrintsTheErrorAndTextIsNotWritten() throws Exception {
		// With the server closed, connect is refused and init prints the ConnectException to
		// System.err instead of throwing.
		server.close();
		PrintStream stderr = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true, "UTF-8"));
		try {
			client.init();
		} finally {
			System.setErr(stderr);
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("ConnectException"));
		// With no connection, text reports that nothing was written.
		assertFalse(client.getWorkListenter().text("lost"));
	}

}
