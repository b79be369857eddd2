package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for www.picshare.example: the picture square, its comments, the sample clothes, the
 * version check and the update APK. Every .php call is a form POST; its answer is the raw body the
 * app reads (JSON arrays of string rows where the app parses one). Unknown pictures, comments or
 * files get 404, which the app takes as an error.
 *
 * Pictures live at flat URLs http://www.picshare.example/<stored name>, so removeMyPic's key
 * (the URL after its 28-character prefix) equals the comment calls' key (the URL's last segment).
 * Sample clothes are served from <dataDir>/samples/ at http://www.picshare.example/samples/<file>.
 */
class PicShareSite {

	static final String BASE_URL = "http://" + StandInServer.PICSHARE_HOST + "/";
	static final String APK_NAME = "shangshang.apk";
	static final String SAMPLES = "samples";

	private static class Picture {
		String name;
		String device;
		String caption;
		long time;
		byte[] bytes;
		final List<Comment> comments = new ArrayList<>();
	}

	private static class Comment {
		String id;
		String text;
		String fromWho;
		long time;
	}

	private final File dataDir;
	/** Stored name -> picture, oldest upload first. */
	private final Map<String, Picture> pictures = new LinkedHashMap<>();
	private long lastNameStamp;
	private long nextCommentId = 1;

	PicShareSite(File dataDir) {
		this.dataDir = dataDir;
	}

	void handle(HttpExchange ex, String path) throws IOException {
		if (path.endsWith(".php")) {
			FormData form = FormData.parse(ex.getRequestHeaders().getFirst("Content-Type"),
					ex.getRequestBody().readAllBytes());
			switch (path) {
				case "/showImgList2.php":
					StandInServer.sendText(ex, 200, listPictures());
					return;
				case "/uploadeProcess.php":
					upload(ex, form);
					return;
				case "/removeMyPic.php":
					answer(ex, removePicture(form.get("filename")));
					return;
				case "/getCommentList.php":
					answer(ex, listComments(form.get("filename")));
					return;
				case "/addComment.php":
					answer(ex, addComment(form.get("filename"), form.get("comment"), form.get("fromwho")));
					return;
				case "/removeOneComment.php":
					answer(ex, removeComment(form.get("commentId")));
					return;
				case "/showSampleImgList.php":
					StandInServer.sendText(ex, 200, listSamples());
					return;
				case "/getCurrentVerson.php":
					answer(ex, checkVersion(form.get("vername")));
					return;
				default:
					StandInServer.notFound(ex);
					return;
			}
		}
		String name = path.substring(1);
		if (name.equals(APK_NAME)) {
			sendFile(ex, new File(dataDir, APK_NAME), "application/vnd.android.package-archive");
		} else if (name.startsWith(SAMPLES + "/")) {
			sendFile(ex, sampleFile(name.substring(SAMPLES.length() + 1)), null);
		} else {
			Picture picture;
			synchronized (this) {
				picture = pictures.get(name);
			}
			if (picture == null) {
				StandInServer.notFound(ex);
			} else {
				StandInServer.send(ex, 200, contentType(picture.bytes), picture.bytes);
			}
		}
	}

	/** Sends 200 with the body, or 404 when the call found nothing (null). */
	private static void answer(HttpExchange ex, String body) throws IOException {
		if (body == null) {
			StandInServer.sendText(ex, 404, "not found");
		} else {
			StandInServer.sendText(ex, 200, body);
		}
	}

	/** Rows [device, url, unix seconds, caption, comment count], newest first, all strings. */
	private synchronized String listPictures() {
		List<Picture> list = new ArrayList<>(pictures.values());
		StringBuilder b = new StringBuilder("[");
		for (int i = list.size() - 1; i >= 0; i--) {
			Picture p = list.get(i);
			if (b.length() > 1) {
				b.append(',');
			}
			b.append(row(p.device, BASE_URL + p.name, String.valueOf(p.time), p.caption,
					String.valueOf(p.comments.size())));
		}
		return b.append(']').toString();
	}

	/** Multipart: text fields username (caption) and mydevice, file part myfile. Answers the URL. */
	private void upload(HttpExchange ex, FormData form) throws IOException {
		FormData.FilePart file = form.files.get("myfile");
		if (file == null) {
			StandInServer.sendText(ex, 400, "no file part myfile");
			return;
		}
		Picture p = new Picture();
		p.device = orEmpty(form.get("mydevice"));
		p.caption = orEmpty(form.get("username"));
		p.time = Instant.now().getEpochSecond();
		p.bytes = file.bytes;
		String ext = "jpg";
		int dot = file.fileName.lastIndexOf('.');
		if (dot >= 0 && file.fileName.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
			ext = file.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
		}
		synchronized (this) {
			// Names are made from the clock so that they differ from any earlier run's. Times are
			// read through Instant: in code Robolectric loads, System.currentTimeMillis() is
			// redirected to its own uptime clock.
			lastNameStamp = Math.max(lastNameStamp + 1, Instant.now().toEpochMilli());
			p.name = lastNameStamp + "." + ext;
			pictures.put(p.name, p);
		}
		StandInServer.sendText(ex, 200, BASE_URL + p.name);
	}

	/** Deletes the picture and its comments. */
	private synchronized String removePicture(String name) {
		return name != null && pictures.remove(name) != null ? "ok" : null;
	}

	/** Rows [comment id, text, fromwho, unix seconds], oldest first, all strings. */
	private synchronized String listComments(String name) {
		Picture p = name == null ? null : pictures.get(name);
		if (p == null) {
			return null;
		}
		StringBuilder b = new StringBuilder("[");
		for (Comment c : p.comments) {
			if (b.length() > 1) {
				b.append(',');
			}
			b.append(row(c.id, c.text, c.fromWho, String.valueOf(c.time)));
		}
		return b.append(']').toString();
	}

	/** Answers the new comment's id. */
	private synchronized String addComment(String name, String text, String fromWho) {
		Picture p = name == null ? null : pictures.get(name);
		if (p == null) {
			return null;
		}
		Comment c = new Comment();
		c.id = String.valueOf(nextCommentId++);
		c.text = orEmpty(text);
		c.fromWho = orEmpty(fromWho);
		c.time = Instant.now().getEpochSecond();
		p.comments.add(c);
		return c.id;
	}

	private synchronized String removeComment(String id) {
		for (Picture p : pictures.values()) {
			for (Iterator<Comment> it = p.comments.iterator(); it.hasNext();) {
				if (it.next().id.equals(id)) {
					it.remove();
					return "ok";
				}
			}
		}
		return null;
	}

	/** The URLs of the files in <dataDir>/samples/ that have an extension, by name. */
	private String listSamples() {
		String[] names = new File(dataDir, SAMPLES).list();
		if (names == null) {
			names = new String[0];
		}
		Arrays.sort(names);
		StringBuilder b = new StringBuilder("[");
		for (String name : names) {
			if (sampleFile(name) != null) {
				if (b.length() > 1) {
					b.append(',');
				}
				b.append(StandInServer.json(BASE_URL + SAMPLES + "/" + name));
			}
		}
		return b.append(']').toString();
	}

	/** A plain file directly in the samples folder whose name has an extension, or null. */
	private File sampleFile(String name) {
		if (name.contains("/") || name.contains("\\") || name.lastIndexOf('.') <= 0) {
			return null;
		}
		File file = new File(new File(dataDir, SAMPLES), name);
		return file.isFile() ? file : null;
	}

	/** "none" when the asked version is the current one in <dataDir>/version.txt, else that one. */
	private String checkVersion(String asked) throws IOException {
		File file = new File(dataDir, "version.txt");
		if (!file.isFile()) {
			return null;
		}
		String current = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
		return current.equals(asked) ? "none" : current;
	}

	/** Sends the file, typed from its first bytes when type is null. */
	private static void sendFile(HttpExchange ex, File file, String type) throws IOException {
		if (file == null || !file.isFile()) {
			StandInServer.notFound(ex);
		} else {
			byte[] bytes = Files.readAllBytes(file.toPath());
			StandInServer.send(ex, 200, type != null ? type : contentType(bytes), bytes);
		}
	}

	private static String row(String... values) {
		StringBuilder b = new StringBuilder("[");
		for (String v : values) {
			if (b.length() > 1) {
				b.append(',');
			}
			b.append(StandInServer.json(v));
		}
		return b.append(']').toString();
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	/** The picture type read from its first bytes. */
	private static String contentType(byte[] b) {
		if (b.length > 3 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
			return "image/png";
		}
		if (b.length > 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
			return "image/jpeg";
		}
		if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
			return "image/gif";
		}
		if (b.length > 1 && b[0] == 'B' && b[1] == 'M') {
			return "image/bmp";
		}
		if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
			return "image/webp";
		}
		return "application/octet-stream";
	}
}
