/*
 * Holds one publicly writable static port number, 8081 by default.
 */
package com.lorrivia.weather.image;

/**
 * @描述：配置server端口
*/
public class ServerConfig {
    public static int port = 8081;
}
