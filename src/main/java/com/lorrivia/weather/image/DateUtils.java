/*
 * Static time helpers: current season number, a random index, epoch-second formatting and a night
 * test, all in local time.
 */
package com.lorrivia.weather.image;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DateUtils {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public static int getSeason() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. The switch maps Feb–Apr to 1,
        // May–Jul to 2, Aug–Oct to 3 and Nov–Jan to 4; December gives 4.
        int month = calendar.get(Calendar.MONTH) + 1;
        int season = 3;
        switch (month) {
            case 2:
            case 3:
            case 4:
                season = 1;
                break;
            case 5:
            case 6:
            case 7:
                season = 2;
                break;
            case 8:
            case 9:
            case 10:
                season = 3;
                break;
            case 11:
            case 12:
            case 1:
                season = 4;
                break;
            default:
                break;
        }
        return season;
    }

    public static int randomInt(int max) {
        Random random = new Random();
        // nextInt(max) already yields 0 to max-1, which is below max+1, so the modulo changes
        // nothing. max must be positive.
        return random.nextInt(max) % (max - 0 + 1) + 0;
    }

    public static String formatTimestamp(String timestamp) {
        String end = "";
        if (timestamp != null && !timestamp.equals("")) {
            // The input is seconds since the epoch; non-numeric text throws NumberFormatException,
            // since parseLong sits outside the try.
            long seconds = Long.parseLong(timestamp);
            try {
                Date date = new Date(seconds * 1000);
                end = dateFormat.format(date);
            } catch (Exception e) {
            }
        }
        return end;
    }


    public static boolean isNight() {
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        int hour = Integer.parseInt(hourFormat.format(new Date()));
        // Night is hours 18 through 5, so hour 6 is day.
        return hour >= 0 && hour < 6 || hour >= 18 && hour < 24;
    }
}
