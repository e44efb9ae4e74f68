/*
 * A plain stand-in for the dispatch server, not the real one: it listens on the loopback address
 * only, prints each chunk it receives (decoded as GB2312) and sends the same bytes back.
 * Run: java stubs/DispatchServer.java PORT
 */
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class DispatchServer {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("DispatchServer stand-in listening on " + server.getLocalSocketAddress());
		while(true){
			Socket socket = server.accept();
			new Thread(() -> echo(socket)).start();
		}
	}

	private static void echo(Socket socket) {
		System.out.println("connected: " + socket.getRemoteSocketAddress());
		try (Socket s = socket) {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while((len = in.read(buf)) >= 0){
				System.out.println("received: " + new String(buf, 0, len, "GB2312"));
				out.write(buf, 0, len);
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("closed: " + socket.getRemoteSocketAddress());
	}

}
