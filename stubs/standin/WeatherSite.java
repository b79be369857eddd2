package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for www.weather.com.cn (/data/sk/<code>.html, /data/cityinfo/<code>.html) and
 * m.weather.com.cn (/img/b<n>.gif by day, /img/n<n>.gif by night), answered from
 * <dataDir>/weather.csv.
 *
 * weather.csv, UTF-8, one city a line, '#' lines and blank lines skipped:
 *   code,temp,weather,low,high,icon      e.g. 101010100,10,多云,5,15,1
 * temp, low and high are bare numbers (the server adds ℃ to low and high); icon is a weather.com.cn
 * icon number and may be left empty. MainActivity strips { } " and splits on ',' then ':', so no
 * value may be empty or hold any of , : { } " or white space; a line that breaks this is refused.
 */
class WeatherSite {

	private static final Pattern DATA_PATH = Pattern.compile("/data/(sk|cityinfo)/([^/]+)\\.html");
	private static final Pattern ICON_PATH = Pattern.compile("/img/([bn])(\\d+)\\.gif");
	private static final Pattern BAD_VALUE = Pattern.compile("[,:{}\"\\s]");

	private final File dataFile;
	/** The two placeholder icons, made at start: a solid orange disc by day, a slate one by night. */
	private final byte[] dayIcon;
	private final byte[] nightIcon;

	WeatherSite(File dataDir) throws IOException {
		this.dataFile = new File(dataDir, "weather.csv");
		this.dayIcon = disc(0xF5, 0xA6, 0x23);
		this.nightIcon = disc(0x70, 0x80, 0x9A);
	}

	void handleData(HttpExchange ex, String path) throws IOException {
		Matcher m = DATA_PATH.matcher(path);
		String[] city = m.matches() ? cities().get(m.group(2)) : null;
		if (city == null) {
			StandInServer.notFound(ex);
			return;
		}
		StringBuilder b = new StringBuilder("{\"weatherinfo\":{\"cityid\":\"").append(city[0]).append('"');
		if ("sk".equals(m.group(1))) {
			b.append(",\"temp\":\"").append(city[1]).append('"');
		} else {
			b.append(",\"temp1\":\"").append(city[4]).append("℃\"");
			b.append(",\"temp2\":\"").append(city[3]).append("℃\"");
			b.append(",\"weather\":\"").append(city[2]).append('"');
			if (!city[5].isEmpty()) {
				b.append(",\"img1\":\"d").append(city[5]).append(".gif\"");
				b.append(",\"img2\":\"n").append(city[5]).append(".gif\"");
			}
		}
		b.append("}}");
		StandInServer.send(ex, 200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Serves an icon whose number some city in the data file names. */
	void handleIcon(HttpExchange ex, String path) throws IOException {
		Matcher m = ICON_PATH.matcher(path);
		if (m.matches()) {
			for (String[] city : cities().values()) {
				if (m.group(2).equals(city[5])) {
					StandInServer.send(ex, 200, "image/gif", "b".equals(m.group(1)) ? dayIcon : nightIcon);
					return;
				}
			}
		}
		StandInServer.notFound(ex);
	}

	/** Reads the data file: code -> {code, temp, weather, low, high, icon}. */
	private Map<String, String[]> cities() throws IOException {
		Map<String, String[]> map = new HashMap<>();
		if (!dataFile.isFile()) {
			return map;
		}
		List<String> lines = Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8);
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split(",", -1);
			if (f.length == 5) {
				f = new String[] { f[0], f[1], f[2], f[3], f[4], "" };
			}
			boolean ok = f.length == 6;
			for (int k = 0; ok && k < 6; k++) {
				f[k] = f[k].trim();
				ok = (k == 5 || !f[k].isEmpty()) && !BAD_VALUE.matcher(f[k]).find();
			}
			if (!ok || !(f[5].isEmpty() || f[5].matches("\\d+"))) {
				throw new IllegalStateException(dataFile + " line " + (i + 1)
						+ ": want code,temp,weather,low,high,icon with no empty value and none of , : { } \" or spaces");
			}
			map.put(f[0], f);
		}
		return map;
	}

	/** A 48x48 GIF holding one solid disc of the given colour on a transparent ground. */
	private static byte[] disc(int r, int g, int b) throws IOException {
		int size = 48;
		IndexColorModel colours = new IndexColorModel(1, 2, new byte[] { 0, (byte) r },
				new byte[] { 0, (byte) g }, new byte[] { 0, (byte) b }, 0);
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_BINARY, colours);
		WritableRaster raster = image.getRaster();
		double c = (size - 1) / 2.0;
		double radius = size * 0.4;
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				if ((x - c) * (x - c) + (y - c) * (y - c) <= radius * radius) {
					raster.setSample(x, y, 0, 1);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "gif", out);
		return out.toByteArray();
	}
}
