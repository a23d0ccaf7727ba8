package vn.me.util;

import java.util.regex.Matcher;

public class StringFormat {

	/**
	 * Replaces the "%s" placeholders of the template one by one, in order, with the
	 * string forms of the arguments.
	 * @param template input string
	 * @param args each one replaces the first remaining "%s" in the template.
	 * @return Returns resulting string
	 */
	public static String format(String template, Object... args) {
		// quoteReplacement makes '$' and '\' in arguments appear literally. Extra arguments are
		// ignored, and surplus "%s" stay. A null argument throws NullPointerException.
		for(Object arg: args)
			template = template.replaceFirst("[%][s]", Matcher.quoteReplacement(arg.toString()));
		return template;
	}
}
