/*
 * Downloads a file over HTTP on the service's worker thread into the app's private files
 * directory, named after the last segment of the URL path. After each chunk is read, it sends
 * cumulative progress through the ResultReceiver supplied in the intent, so the caller can update
 * its display.
 */
package com.drarivia.yz365.utils;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String downloadUrl = intent.getStringExtra("url");
		String downloadName = intent.getStringExtra("name");
		String downloadActivity = intent.getStringExtra("activity");
		Log.i("qwe", downloadUrl);

		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		try {
			URL url = new URL(downloadUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.connect();
			// This is -1 when the server sends no length, so "max" can be -1 while "progress"
			// keeps growing.
			long max = connection.getContentLength();
			InputStream inputStream = connection.getInputStream();
			String[] strings = downloadUrl.split("/");
			File file = new File(getFilesDir().getAbsolutePath(),
					strings[strings.length - 1]);
			OutputStream stream = new FileOutputStream(file.getAbsolutePath());

			byte data[] = new byte[2048];
			int count = 0;
			long p = 0;
			while ((count = inputStream.read(data)) != -1) {
				p += count;
				// A new Bundle is sent for each chunk, and p holds the running total of bytes
				// read.
				Bundle bundle = new Bundle();
				bundle.putLong("progress", p);
				bundle.putLong("max", max);
				bundle.putString("name", downloadName);
				bundle.putString("fileName", file.getName());
				bundle.putString("activity", downloadActivity);
				// 通知下载进度
				receiver.send(8344, bundle);

				stream.write(data, 0, count);
			}
			stream.flush();
			stream.close();
			inputStream.close();
		} catch (IOException e) {
			Log.i("qwe", e.toString());
			e.printStackTrace();
		}
	}
}
