package com.cytavio.JackpotScratch;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a caught exception into text for the log.
 */
public class StackTraceUtil {

	/**
	 * Returns the throwable's whole stack trace, causes included, as printStackTrace writes it.
	 */
	public static String getStackTrace(Throwable aThrowable) {
		StringWriter result = new StringWriter();
		// A null throwable throws NullPointerException here, so pass only a caught exception.
		aThrowable.printStackTrace(new PrintWriter(result));
		return result.toString();
	}
}
