/*
 * Builds the two shared singletons from the application context before any loader thread needs
 * them; the returned instances are discarded, because only their creation matters.
 */
package com.lorrivia.weather.image;

import android.content.Context;

/**
 * @描述：初始化共用的网络客户端和衣服数据库
 */
public class AppInitializer {

	/**
	 * Creates the shared HTTP client and the clothes database once, on the calling (UI) thread,
	 * before the weather and clothes loaders use them from their own threads; both singletons are
	 * built lazily without locking. They keep the application context, so no activity is held.
	 */
	public static void init(Context context) {
		Context appContext = context.getApplicationContext();
		NetworkClient.getInstance(appContext);
		ClothesDao.getInstance(appContext);
	}
}
