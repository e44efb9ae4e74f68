/*
 * Configures and starts a TCP client for the dispatch system. init builds the protocol, starts a
 * SystemWork thread and a SystemTransact that handles incoming data, applies the address and
 * buffer settings from Variable, and only then calls the base init. hso sends the client's info
 * text, encoded as GB2312, through the transact's send path.
 */
package com.milanex.android.car.sys;

import com.milanex.android.car.Variable;
import com.milanex.android.car.parse.SProtocol;
import com.milanex.android.car.parse.Up;
import com.milanex.android.car.socket.client.TCPClient;
import com.milanex.android.car.socket.utill.ChartTool;

public class SystemClient extends TCPClient{
	
	private SystemTransact accept = null;
	private SProtocol protocol = null;
	private SystemWork work = null;
	
	@Override
	public void init() {
		
		if(this.protocol == null){
			this.protocol = new SProtocol();
		}
		
		if(this.work == null){
			work = new SystemWork(this);
			work.setName("SystemWork");
			work.init();
		}

		if(accept == null){
			accept = new SystemTransact("SystemTransact",1);
			accept.setWorkListenter(work);
			accept.init();
		}
		//指挥调度系统
		setClientName("SystemClient");
		setIp(Variable.sys_ip);
		setPort(Variable.sys_port);
		setReadSize(Variable.sys_read);
		setSendSize(Variable.sys_send);
		setTimeScan(Variable.sys_timeScan);
		
		setProtocol(protocol);
		setTransact(accept);
		super.init();
	}
	
	@Override
	public void unbind() {
		
	}
	
	public WorkListenter getWorkListenter() {
		return work;
	}

	@Override
	public void close() {
		// The base client closes first, and then the work thread is stopped.
		super.close();
		if(work!=null){
			work.close();
		}
	}
	
	@Override
	public void hso() {
		Up up = new Up();
		up.setInfo(ChartTool.encode(getInfor(), "gb2312"));
		SystemTransact ts = (SystemTransact)getTransact();
		ts.send(up.createByte(),getSession());
	}

}
