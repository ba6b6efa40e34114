package lib.codec.text;

import java.nio.charset.Charset;

/**
 * The framing of the chat socket: a message travels as the byte length of its text in the
 * charset (the chat protocol uses UTF-8), a colon, then the text, e.g. 9:{"a":"b"}. encode makes
 * a frame and decode gives back its text; ChatConnection and the backend's chat relay read frames
 * off the socket by their length.
 */
public final class ResponseDecoder {

	public static String encode(String text, String charset) {
		return text.getBytes(Charset.forName(charset)).length + ":" + text;
	}

	/** Throws IllegalArgumentException when the frame is not one that encode makes. */
	public static String decode(String frame) {
		int colon = frame.indexOf(':');
		if (colon < 1) {
			throw new IllegalArgumentException("not a chat frame: " + frame);
		}
		String text = frame.substring(colon + 1);
		if (Integer.parseInt(frame.substring(0, colon)) != text.getBytes(Charset.forName("UTF-8")).length) {
			throw new IllegalArgumentException("chat frame length does not match: " + frame);
		}
		return text;
	}
}
