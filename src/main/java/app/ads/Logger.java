/*
 * Provides log levels and no-argument logging entry points that call sites use to mark debug,
 * warning and error events.
 */
package app.ads;

/** 
 * Logging stub: each call only selects a log level and writes nothing.
 */ 
 
public final class Logger { 
 
	public static LogSink sink = null;
 
	public enum LogLevel { 
		/**
		 * The priorities match android.util.Log's constants, from VERBOSE 2 through ERROR 6.
		 */
		VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6); 
		public final int priority; 
		private LogLevel(int priority) { 
			this.priority = priority; 
		} 
	} 
 
	/**
	 * 5 is the WARN priority; the log methods below do not read this value.
	 */
	private static int logLevel = 5; 
  
	public static void logInfo() { 
		LogLevel level = LogLevel.INFO; 
	} 

	public static void logInfoDetail() { 
		LogLevel level = LogLevel.INFO; 
	} 

	public static void logWarn() { 
		LogLevel level = LogLevel.WARN; 
	} 

	public static void logWarnDetail() { 
		LogLevel level = LogLevel.WARN; 
	} 

	public static void logError() { 
		LogLevel level = LogLevel.ERROR; 
	} 

	public static void logErrorDetail() { 
		LogLevel level = LogLevel.ERROR; 
	} 

	public static void logVerbose() { 
		LogLevel level = LogLevel.VERBOSE; 
	} 

	public static void logDebug() { 
		LogLevel level = LogLevel.DEBUG; 
	} 

	public static void logDebugDetail() { 
		LogLevel level = LogLevel.DEBUG; 
	} 

	public static interface LogSink { 
	} 
  
}
