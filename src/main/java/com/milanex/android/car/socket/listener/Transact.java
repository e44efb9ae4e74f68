package com.milanex.android.car.socket.listener;

import android.util.Log;

import com.milanex.android.car.session.Session;

import java.util.Set;

/**
 * <p>描述 : 调度软件 <br>
 * <p>程序 : Java 原生Socket<br>
 */
public interface Transact{
	
	/**
	 * 对调度器进行初始化
	 */
	public void init();
	
	/**
	 * 对调度器进行清理
	 */
	public void clear();
	
	/**
	 * 资源关闭
	 */
	public void close();
	
	/**
	 * One unit of work; TransactThread calls this repeatedly from each of its worker threads and
	 * handles at most one session per call.
	 */
	public void handle();
	
	/**
	 * The sessions waiting to be handled; TransactThread also uses this set as its lock and wait
	 * monitor.
	 */
	public Set keys();
	
	/**
	 * 提供一个名字
	 * @param name
	 */
	public void setName(String name);
	
	/**
	 * 获得调度器名称
	 * @return name
	 */
	public String getName();
	
	/**
	 * 登录session
	 * @param session
	 */
	public void addSession(Session session);
	
	/**
	 * 对无用的session移除操作
	 * @param session
	 */
	public void removeSession(Session session);

	public void warn(String infor);
	
	/**
	 * 设置日志
	 * @param log
	 */
	public void setLog(Log log);
	
	/**
	 * 获得日志
	 */
	public Log getLog();

	
}
