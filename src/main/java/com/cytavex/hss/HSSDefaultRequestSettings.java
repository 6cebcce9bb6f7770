/*
 * Supplies fixed request settings to the shared request layer: cookies always on with an in-memory
 * BasicCookieStore, an empty download directory, an overwrite file policy and a reset that does
 * nothing.
 */
package com.cytavex.hss;

import android.content.Context;

import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.cytavex.tools.requests.handlers.RequestFilePolicies;
import com.cytavex.tools.security.CryptoManager;

import org.apache.http.impl.client.BasicCookieStore;

public class HSSDefaultRequestSettings extends DefaultRequestSettingsHandler
{
		private boolean cookiesEnabled = true;

		public HSSDefaultRequestSettings(Context context, int connectionTimeout){
				super(context,connectionTimeout);

				// The returned instance is not kept; only the call is made.
				CryptoManager.getInstance();

				// instantiate cookie store
				cookieStore = new BasicCookieStore();
		}

		public void setCookiesEnabled(boolean enabled){
				this.cookiesEnabled = enabled;
		}

		@Override
		public String getDownloadDirectory()
		{
				return "";
		}

		@Override
		public synchronized void reset()
		{
				return;
		}

		@Override
		public boolean useCookies()
		{
				return true;
		}

		/**
		 * Returns the flag set by setCookiesEnabled, true by default; useCookies does not read
		 * this flag.
		 */
		@Override
		public boolean isKeepAliveEnabled()
		{
				return this.cookiesEnabled;
		}

		@Override
		public RequestFilePolicies getFilePolicy()
		{
				return RequestFilePolicies.OVERRIDE;
		}
}
