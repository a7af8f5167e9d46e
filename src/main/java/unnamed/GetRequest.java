/*
 * Specializes the shared request base for HTTP GET by building an HttpGet for the given URL.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Extends BaseRequest to support GET requests
 */
public abstract class GetRequest<T extends AuthTask> extends BaseRequest<T> {

	public GetRequest(Context applicationContext, AppInfo packagedApp) {
		super(applicationContext, packagedApp);
	}

	@Override
	protected HttpRequestBase createHttpRequest(String url) {
		return new HttpGet(url);
	}

	@Override
	protected void prepare() throws IOException {
		//No-op
	}

	/**
	 * Both hooks are empty because a GET sends no entity and needs no extra preparation.
	 */
	@Override
	protected void buildEntity() throws UnsupportedEncodingException {
		//No-op
	}

}
