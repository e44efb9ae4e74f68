/*
 * Static helpers that convert between strings and bytes with a named charset, split strings and
 * map bytes to single characters. Conversion failures give null rather than exceptions: a null
 * input or an unsupported charset returns null, and a null or empty charset name falls back to the
 * platform default.
 */
package com.milanex.android.car.socket.utill;

import java.io.UnsupportedEncodingException;

public class ChartTool {
	
	public static String decode(byte[] bt,String coding){
		String str = null;
		if(bt != null){
			try {
				if(coding == null || coding.equals("")){
					str = new String(bt);
				}else {
					str = new String(bt,coding);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}
		return str;
	}
	
	/**
	 * Decodes length bytes from offset; a null or empty coding uses the platform default charset.
	 */
	public static String decode(byte[] bt,String coding,int offset,int length){
		// An offset or length outside the array is not caught here and still throws.
		String str = null;
		if(bt != null){
			try {
				if(coding == null || coding.equals("")){
					str = new String(bt,offset,length);
				}else {
					str = new String(bt,offset,length,coding);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}
		return str;
	}
	
	public static byte[] encode(String strs,String coding){
		byte[] bt =null;
		if(strs !=null){
			try {
				if(coding == null || coding.equals("")){
					bt = strs.getBytes();
				}else {
					bt = strs.getBytes(coding);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}
		return bt;
	}
	
	/**
	 * split takes a regular expression; a null str or an invalid pattern is caught and gives null.
	 */
	public static String[] getSplit(String str,String split){
		String[] strs = null;
		try {
			strs = str.split(split);
		} catch (Exception e) {
			
		}
		return strs;
	}
	
	public static void main(String[] args) {
		byte[] b={(byte)0xb1};
		System.out.println(decode(b, "gbk"));
	}
	
	
	public static byte shiToHex(int t){
		 byte  tt=0;
		 int i=0;
		 int s[]=new int[100];
		 while (t!=0)
		 {
		 s[i]=t%16;
		 t=t/16;
		 i++;
		 }
		
				// 从最高位的十六进制数字开始
				for (i--;i>=0;i--)
				{
				if  (s[i]<=9) {
					System.out.println(s[i]);
					 tt = (byte)s[i];
					 break;
				}
				else
						switch (s[i])
						{
						case 10:
						System.out.print ("A");
						break;
						case 11:
						System.out.print ("B");
						break;
						case 12:
						System.out.print ("C");
						break;
						case 13:
						System.out.print ("D") ;
						break;
						case 14:
						System.out.print ("E");
						break;
						case 15:
						System.out.print ("F");
						break;
						}
						}
				return tt;
	}
	
	public static String ascToString(byte b){  //其它的如数字转换时可以用String.valueOf(b)
		// Masking with 0xFF reads the byte as unsigned, so (byte)-56 becomes char 200 instead of a
		// negative value.
		return "" +(char)(b & 0xFF);
	}

	 /**
	  * A null array is not checked and throws NullPointerException.
	  */
	 public static String ascToString(byte[] b){
		  StringBuffer sb = new StringBuffer();
		  for (int i = 0; i < b.length; i++) {
			  sb.append(ascToString(b[i]));
		  }
		  return sb.toString();
	 }
}
