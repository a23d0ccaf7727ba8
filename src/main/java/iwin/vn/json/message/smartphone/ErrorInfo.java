/*
 * Holds a command string and description, with a toString that prints both.
 */
package iwin.vn.json.message.smartphone;

public class ErrorInfo {
	public String cmd;
	public String desc;
	
	@Override
	public String toString() {
		// Prints as "cmd=X ,desc=Y"; a null field prints as the word null.
		return "cmd=" + cmd + " ,desc=" + desc;
	}
}
