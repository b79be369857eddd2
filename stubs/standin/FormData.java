package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in server (see StandInServer): the fields of a POST body, either
 * application/x-www-form-urlencoded or multipart/form-data. In a multipart body a part with a
 * filename is a file part, kept apart from the text fields (the upload sends a text field and a
 * file part under the same name "myfile").
 */
class FormData {

	static class FilePart {
		final String fileName;
		final byte[] bytes;

		FilePart(String fileName, byte[] bytes) {
			this.fileName = fileName;
			this.bytes = bytes;
		}
	}

	private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
	private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

	final Map<String, String> fields = new HashMap<>();
	final Map<String, FilePart> files = new HashMap<>();

	String get(String name) {
		return fields.get(name);
	}

	static FormData parse(String contentType, byte[] body) {
		FormData form = new FormData();
		Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")
				&& boundary.find()) {
			form.parseMultipart((boundary.group(1) != null ? boundary.group(1) : boundary.group(2))
					.getBytes(StandardCharsets.ISO_8859_1), body);
		} else {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String pair : text.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				form.fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
						URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** Each part sits between "--boundary" lines: headers, an empty line, then its bytes. */
	private void parseMultipart(byte[] boundary, byte[] body) {
		byte[] dashBoundary = concat("--".getBytes(StandardCharsets.ISO_8859_1), boundary);
		byte[] delimiter = concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), dashBoundary);
		int pos = indexOf(body, dashBoundary, 0);
		if (pos < 0) {
			return;
		}
		pos += dashBoundary.length;
		while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
			int headersStart = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos) + 2;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart - 2);
			if (headersStart < 2 || headersEnd < 0) {
				return;
			}
			int next = indexOf(body, delimiter, headersEnd + 4);
			if (next < 0) {
				return;
			}
			String headers = headersEnd > headersStart
					? new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8) : "";
			byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
			String name = null;
			String fileName = null;
			for (String header : headers.split("\r\n")) {
				if (header.toLowerCase().startsWith("content-disposition:")) {
					String value = header.substring(header.indexOf(':') + 1).trim();
					Matcher n = NAME.matcher(value);
					if (n.find()) {
						name = n.group(1);
					}
					Matcher f = FILE_NAME.matcher(value);
					if (f.find()) {
						fileName = f.group(1);
					}
				}
			}
			if (name != null) {
				if (fileName != null) {
					files.put(name, new FilePart(fileName, content));
				} else {
					fields.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next + delimiter.length;
		}
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] c = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int k = 0; k < pattern.length; k++) {
				if (data[i + k] != pattern[k]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
