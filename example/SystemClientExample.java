/*
 * The app's part, in short: connects to the dispatch server, logs in, sends text through the
 * worker and through the send pool, prints the replies and closes.
 * Run: java -cp target/classes example/SystemClientExample.java IP PORT USER PASSWORD TEXT
 */
import com.milanex.android.car.Variable;
import com.milanex.android.car.beans.User;
import com.milanex.android.car.sys.SystemClient;

public class SystemClientExample {

	public static void main(String[] args) throws Exception {
		// Both values must be set before init, which connects to the address held in Variable; a
		// missing or non-numeric argument ends main with an exception.
		Variable.sys_ip = args[0];
		Variable.sys_port = Integer.parseInt(args[1]);
		SystemClient client = new SystemClient();
		client.init();

		User user = new User();
		user.setUserName(args[2]);
		user.setPassword(args[3]);
		// login sends the user's name and password, and text returns whether the text was written
		// to the connection.
		client.getWorkListenter().login(user);
		System.out.println("text written: " + client.getWorkListenter().text(args[4]));

		// hso sends the text set through setInfor by way of the send pool, not the worker.
		client.setInfor(args[4] + " (send pool)");
		client.hso();

		// The replies are printed by SystemTransact as they come in.
		Thread.sleep(1000);
		client.close();
	}

}
