/*
 * Sends a form-encoded POST whose only field, "json", carries the payload. It passes the response
 * body, or null on a non-200 status or I/O error, to the callback synchronously on the caller's
 * thread.
 */
package app.addon;

import com.zalmetix.decatur.log.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WebService
{
	public interface ResponseCallback
	{
		void onResponse(String response);
	}

	/**
	 * Connection timeout is 7 s and read timeout is 13 s. A timeout raises an IOException, which
	 * is reported to the callback as null.
	 */
	static void post(String url, String request, ResponseCallback resCallback)
	{
		BufferedWriter writer = null;
		HttpURLConnection conn = null;
		BufferedReader in = null;

		try
		{
			Log.e("WebServiceUtils", "request: " + request);

			URL webServiceUrl = new URL(url);

			conn = (HttpURLConnection) webServiceUrl.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(7000);
			conn.setReadTimeout(13000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			StringBuilder data = new StringBuilder();
			// Both the field name and the payload are URL-encoded, so a payload such as {"a":1} is
			// sent as json=%7B%22a%22%3A1%7D.
			data.append(URLEncoder.encode("json", "UTF-8"));
			data.append("=");
			data.append(URLEncoder.encode(request, "UTF-8"));

			writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
			writer.write(data.toString());
			writer.flush();

			// Any status other than 200, including other 2xx codes, is reported as null, and the
			// body is not read.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				StringBuilder response = new StringBuilder();
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				String line;
				// readLine strips line terminators, so the lines are joined with no separator. For
				// example, "a\nb" arrives as "ab".
				while ((line = in.readLine()) != null)
				{
					response.append(line);
				}

				Log.e("WebServiceUtils", "response: " + response.toString());

				resCallback.onResponse(response.toString());
			}
			else
			{
				resCallback.onResponse(null);
			}
		}
		catch (IOException e)
		{
			Log.e(e);
			resCallback.onResponse(null);
		}
		finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (IOException e)
				{
					Log.e(e);
				}
			}
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					Log.e(e);
				}
			}
		}
	}
}
