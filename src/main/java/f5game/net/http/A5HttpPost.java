/*
 * post only queues a url-and-body pair and returns; the worker thread takes items one at a time,
 * writes the body as UTF-8, reads the response code, logs it and sleeps. Because the queue is
 * unbounded and the thread is a daemon, sends still pending are lost when the process ends.
 */
package f5game.net.http;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Posts each body to its URL from one daemon thread of its own, in the order given, waiting
 * sleepTime ms after each send. A failed send is logged and dropped.
 */
public class A5HttpPost {
	private final LinkedBlockingQueue<String[]> queue = new LinkedBlockingQueue<String[]>();

	public A5HttpPost(final int sleepTime) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					// An interrupt during take or sleep ends the thread; an IOException affects
					// only its own item.
					try {
						String[] item = queue.take();
						try {
							HttpURLConnection conn = (HttpURLConnection) new URL(item[0]).openConnection();
							conn.setRequestMethod("POST");
							conn.setDoOutput(true);
							OutputStream out = conn.getOutputStream();
							out.write(item[1].getBytes("UTF-8"));
							out.close();
							// Reading the response code makes the connection send the request and
							// wait for the reply.
							Log.v("A5HttpPost", item[0] + ": " + conn.getResponseCode());
							conn.disconnect();
						} catch (IOException e) {
							Log.e("A5HttpPost", "post failed: " + item[0], e);
						}
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "A5HttpPost");
		// As a daemon, the thread doesn't keep the process alive.
		thread.setDaemon(true);
		thread.start();
	}

	public void post(String url, String content) {
		// add never blocks, since the queue has no bound.
		queue.add(new String[] { url, content });
	}
}
