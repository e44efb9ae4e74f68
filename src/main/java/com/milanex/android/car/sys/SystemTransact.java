/*
 * Extends the worker pool so that its own workers print incoming data, while a second pool created
 * in the constructor flushes outgoing data. send writes bytes into a session and then queues that
 * session on the second pool.
 */
package com.milanex.android.car.sys;

import com.milanex.android.car.session.Session;
import com.milanex.android.car.socket.listener.TransactThread;
import com.milanex.android.car.socket.utill.ChartTool;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>描述 : 多线程事物处理 <br>
 */
public class SystemTransact extends TransactThread{

	private static DecimalFormat keFormat = null;
	private static DecimalFormat lonlatFormat = null;
	private static DecimalFormat directionFormat = null;
	private static DecimalFormat speedFormat = null;
	
	private TransactThread send = null;
	
	private WorkListenter work = null;
	
	
	public SystemTransact(String transactName,int num){
		super(transactName,num);
		// The send pool gets half the workers, but at least one: num 1 gives 1, and num 5 gives 2.
		int sendNum = num/2;
		if(sendNum <= 0){
			sendNum = 1;
		}
		send = new TransactThread(transactName+"send",sendNum);
		send.init();
	}
	
	@Override
	public void close() {
		// This pool's workers are stopped before the send pool's.
		super.close();
		if(send!=null){
			send.close();
		}
	}
	
	public void setWorkListenter(WorkListenter work){
		this.work = work;
	}
	
	public boolean send(byte[] data,Session session){
		boolean flag = false;
		if(send!=null){
			// The session is queued on the send pool even when write returns non-zero, so anything
			// already pending still gets flushed; only a state of 0 makes the result true.
			int state = session.write(data);
			if(state == 0 ){
				flag = true;
			}
			send.addSession(session);
		}
		return flag;
	}
	
	/**
	 * Drains the accept queue instead of the send queue, one session per call; received items are
	 * only printed, decoded as GB2312.
	 */
	public void handle() {
		try {
			Session session = null;
			Object[] obj = null;
			Set set = keys();
			synchronized (set) {
				Iterator it = set.iterator();
				if(it.hasNext()){
					session = (Session)it.next();
					it.remove();
					if(session !=null){
						try {
							obj = session.getAcceptQueue();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			if(obj !=null){
				for(int i=0;i<obj.length;i++){
					byte[] bt = (byte[])obj[i];
					System.out.println("come in select2!"+ChartTool.decode(bt, "GB2312"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
