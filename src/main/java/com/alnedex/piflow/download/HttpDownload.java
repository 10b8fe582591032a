/*
 * Wraps the app's HTTP traffic using three clients: commons-httpclient for GET and multipart POST,
 * HttpComponents DefaultHttpClient for form POST, and HttpURLConnection for raw streams.
 * requestJsonStr is the main entry point. It checks connectivity, joins serverUrl and action, then
 * dispatches to httpGet, which builds the query with makeURL, or to httpPost, which builds
 * multipart parts. The commons-httpclient paths create a fresh client and method per request and
 * release the connection in a finally block. Results come back as plain strings, with sentinel
 * texts such as "hasNotNetwork" or "returnError" standing in for some failures.
 */
package com.alnedex.piflow.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.alnedex.piflow.tools.commontools.ConnectUtil;
import com.alnedex.piflow.tools.commontools.Const;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpDownload implements Const {
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;
    public static final String UTF_8 = "UTF-8";
    public static final String DESC = "descend";
    public static final String ASC = "ascend";
    /**
     * 超时时间
     */
    private static final int TIMEOUT_CONNECTION = 10000;
    /**
     * Socket read timeout in milliseconds (10 s). It is applied both to the client's connection
     * manager and to each GET or POST method.
     */
    private static final int TIMEOUT_SOCKET = 10000;

    /**
     * 重试次数
     */
    private static final int RETRY_TIME = 3;

    /**解析服务器返回的json字符串，取出其中的returnCode
     * @param jsonStr
     * @return
     */
    private static String parseReturn(String jsonStr){
        // Reduces a reply to one string: the returnCode value when present, "returnJsonStrIsEmpty"
        // when the text is empty or lacks the key, and "returnError" when it is not valid JSON.
        // For example, {"returnCode":"0"} yields "0".
        try {
            if(StringTools.isNotEmpty(jsonStr)){
                Tools.showLog("PvWidgetBiz", "jsonStr : " + jsonStr);
                JSONObject jsonObject = new JSONObject(jsonStr);
                if(jsonObject.has("returnCode")){
                    return jsonObject.getString("returnCode");
                }
            }
            return "returnJsonStrIsEmpty";
        } catch (JSONException e) {
            return "returnError";
        }
    }

    /**
     * 获取Apache Httpclient
     *
     * @return httpclient的客户端
     */
    private static HttpClient getHttpClient() {
        // A new client is built per call, so no cookies or pooled connections carry over between
        // requests. Cookies follow browser-compatible rules, the default retry handler is
        // installed, and bodies use UTF-8 with 10 s connect and read timeouts.
        HttpClient httpClient = new HttpClient();
        httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
        httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
        httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(TIMEOUT_CONNECTION);
        httpClient.getHttpConnectionManager().getParams().setSoTimeout(TIMEOUT_SOCKET);
        httpClient.getParams().setContentCharset(UTF_8);
        return httpClient;
    }
    /**创建 HttpGet
     * @param url
     * @return
     * @throws IllegalArgumentException
     */
    private static GetMethod getHttpGet(String url) throws IllegalArgumentException {
        // The GetMethod constructor rejects an unparsable URL with IllegalArgumentException, which
        // the throws clause passes on to callers.
        GetMethod httpGet = new GetMethod(url);
        httpGet.getParams().setSoTimeout(TIMEOUT_SOCKET);
        httpGet.setRequestHeader("Host", "http://api.example");
        httpGet.setRequestHeader("Connection", "Keep-Alive");
        return httpGet;
    }
    /**创建 HttpPost
     * @param url
     * @return
     */
    private static PostMethod getHttpPost(String url) {
        // Uses the same timeout and headers as getHttpGet, so GET and POST requests go out with
        // matching settings.
        PostMethod httpPost = new PostMethod(url);
        httpPost.getParams().setSoTimeout(TIMEOUT_SOCKET);
        httpPost.setRequestHeader("Host", "http://api.example");
        httpPost.setRequestHeader("Connection", "Keep-Alive");
        return httpPost;
    }

    /**生成URL
     * @param baseUrl
     * @param params
     * @return
     */
    private static String makeURL(String baseUrl, Map<String, Object> params) {
        StringBuilder url = new StringBuilder(baseUrl);
        // '?' is added only when the base has no query yet. A base like "a?x=1" keeps its query,
        // and the new pairs follow with '&'.
        if (url.indexOf("?") < 0)
            url.append('?');
        // Values are written with String.valueOf and no URL encoding, so a null value becomes the
        // text "null". Pair order follows the map's iteration order.
        for (String name : params.keySet()) {
            url.append('&');
            url.append(name);
            url.append('=');
            url.append(String.valueOf(params.get(name)));
        }
        // Every pair is prefixed with '&', so the first one produces "?&" right after the added
        // '?'. The replace turns "base?&a=1&b=2" into "base?a=1&b=2".
        return url.toString().replace("?&", "?");
    }

    /**通过GET方式访问指定的URL地址
     * @param context
     * @param url
     * @param params
     * @return
     * @throws HttpException
     * @throws IOException
     */
    private static String httpGet(Context context, String url, Map<String, Object> params) throws HttpException, IOException {
        String newUrl = url;
        // With null or empty params, the URL is used unchanged.
        if (params != null && !params.isEmpty()) {
            newUrl = makeURL(url, params);
        }
        Tools.showLogB("请求网络url：" + newUrl);
        HttpClient httpClient = null;
        GetMethod httpGet = null;
        String responseStr = null;
        httpClient = getHttpClient();
        httpGet = getHttpGet(newUrl);
        try {
            // The status code is not read, so whatever body comes back is returned as the result.
            httpClient.executeMethod(httpGet);
            responseStr = httpGet.getResponseBodyAsString();
            // The logged size is the body length in bytes, or 0 when no body string was read.
            String content = "请求url :" + url + "   消耗 byte:" + (responseStr == null ? 0 : httpGet.getResponseBody().length);
            MkdirFileTools.saveRequestConsume(content);
        } finally {
            // Releasing in finally returns the connection even when execution or reading throws;
            // the exception still propagates to the caller.
            httpGet.releaseConnection();
        }
        httpClient = null;
        return responseStr;
    }

    private static String httpPost(Context context, String url, Map<String, Object> params, Map<String, File> files)
            throws HttpException, IOException {
        Tools.showLogB("post访问的url：" + url);
        HttpClient httpClient = null;
        PostMethod httpPost = null;
        // The array is sized for every param and every file; for example, 2 params plus 2 files
        // gives 4 slots.
        int length = (params == null ? 0 : params.size()) + (files == null ? 0 : files.size());
        Part[] parts = new Part[length];
        int i = 0;
        if (params != null) {
            for (String name : params.keySet()) {
                parts[i++] = new StringPart(name, String.valueOf(params.get(name)), HttpDownload.UTF_8);
            }
        }
        if (files != null) {
            for (String file : files.keySet()) {
                try {
                    // A file that raises FileNotFoundException is skipped. Because i advances only
                    // after the part is built, the next part reuses that slot.
                    parts[i] = new FilePart(file, files.get(file));
                    i++;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        String responseBody = null;
        try {
            httpClient = getHttpClient();
            httpPost = getHttpPost(url);
            // copyOf trims the array to the i parts actually built. In the example above, one
            // missing file leaves 3 parts.
            httpPost.setRequestEntity(new MultipartRequestEntity(Arrays.copyOf(parts, i), httpPost.getParams()));
            int statusCode = httpClient.executeMethod(httpPost);
            Tools.showLog("pvp", "statusCode :"+statusCode);
            // The status code is only logged; the body is returned whatever the status.
            responseBody = httpPost.getResponseBodyAsString();
        } catch (HttpException e) {
            Tools.showLog("exception", "-----HttpException:"+url);
            // Exceptions are logged with the URL and rethrown, so callers still receive them.
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            Tools.showLog("exception", "-----IOException:"+url);
            throw e;
        } finally {
            httpPost.releaseConnection();
            httpClient = null;
        }
        return responseBody;
    }

    /**这个方法，是使用Android SDK自带的httppost,而不是使用apachehttpclient
     * @param url
     * @param params
     * @return
     * @throws ClientProtocolException
     * @throws IOException
     */
    public static String androidHttpPost(String url, List<NameValuePair> params) throws ClientProtocolException, IOException {
        Tools.showLog("pvp", "请求url："+url);
        HttpPost httpPost = new HttpPost(url);
        // Params are sent as a UTF-8 form-encoded body.
        HttpEntity httpEntity = new UrlEncodedFormEntity(params, UTF_8);
        httpPost.setEntity(httpEntity);

        org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(httpPost);
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        Tools.showLog("pvp", "statusCode :"+statusCode);

        String result;
        // Only status 200 yields the body. Any other status is returned as its number in text, for
        // example "500", so callers must tell the two apart by content.
        if (statusCode == HttpStatus.SC_OK) {
            result = EntityUtils.toString(httpResponse.getEntity(), UTF_8);
        } else {
            result = String.valueOf(statusCode);
        }
        // Shutting down the connection manager closes the client's connections after the body has
        // been read into result.
        httpClient.getConnectionManager().shutdown();
        return result;
    }

    /**
     * 根据UrlLink获取图片链接的Bitmap
     *
     * @param url Link
     * @return Bitmap
     * @throws HttpException Http网络通信异常
     * @throws IOException   IO异常
     */
    public static Bitmap getNetBitmap(String url) throws HttpException, IOException {
        // time counts failed attempts. With RETRY_TIME at 3, there are at most three tries, one
        // second apart.
        int time = 0;
        HttpClient httpClient = null;
        GetMethod httpGet    = null;
        InputStream inStream = null;
        Bitmap bitmap        = null;
        do {
            try {
                httpClient = getHttpClient();
                httpGet = getHttpGet(url);
                httpClient.executeMethod(httpGet);
                inStream = httpGet.getResponseBodyAsStream();
                // decodeStream returns null for data it cannot decode, so a reply that is not an
                // image yields null without an exception.
                bitmap = BitmapFactory.decodeStream(inStream);
                inStream.close();
                // Success leaves the loop at once; the finally block still releases the
                // connection.
                break;
            } catch (HttpException e) {
                // Trace: failures on tries 1 and 2 set time to 1 and 2 and retry. A third failure
                // sets time to 3, prints the trace and reaches the break below, so the method
                // returns null instead of throwing.
                time++;
                if (time < RETRY_TIME) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {

                    }
                    // In a do-while, continue jumps to the loop condition, and the finally block
                    // runs first, releasing this attempt's connection.
                    continue;
                }
                // 发生网络异常
                e.printStackTrace();
            } catch (IOException e) {
                time++;
                if (time < RETRY_TIME) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {

                    }
                    continue;
                }
                e.printStackTrace();
            } finally {
                // 释放链接
                httpGet.releaseConnection();
                httpClient = null;
            }
            // Reached only after the last allowed failure; it ends the loop with bitmap still
            // null.
            break;
        } while (time < RETRY_TIME);
        return bitmap;
    }

    /**通过POST方式，向服务器提交数据，并返回解析出的returnCode
     * @param context
     * @param url
     * @param params
     * @param files
     * @return
     * @throws HttpException
     * @throws IOException
     */
    public static String uploadDataWithPost(Context context, String url, Map<String, Object> params, Map<String, File> files)
            throws HttpException, IOException {
        // Returns the parsed returnCode, or parseReturn's fallback texts, rather than the raw body
        // that postData returns.
        String returnJsonStr=httpPost(context, url, params, files);
        String code=parseReturn(returnJsonStr);
        Tools.showLog("pvp", "上传Pv数据返回的code："+code);
        return code;
    }

    /**通过POST方式，向服务器提交数据，并返回JSONtring
     * @param context
     * @param url
     * @param params
     * @param files
     * @return
     * @throws HttpException
     * @throws IOException
     */
    public static String postData(Context context, String url, Map<String, Object> params, Map<String, File> files)
            throws HttpException, IOException {
        return httpPost(context, url, params, files);
    }

    /**
     * @param context
     * @param action    功能块行为ID
     * @param params    参数
     * @param files     传送的文件
     * @param method    get or post
     * @return
     * @throws HttpException
     * @throws IOException
     */
    public static String requestJsonStr(Context context, String action, Map<String, Object> params, Map<String, File> files, int method) throws HttpException, IOException {
        // Delegates with the default API base URL, to which action is appended as is.
        return requestJsonStr(context, action, params, files, method, "http://api.example/client/");
    }

    /**
     * @param context
     * @param action    功能块行为ID
     * @param params    参数
     * @param files     传送的文件
     * @param method    get or post
     * @param serverUrl 访问host
     * @return
     * @throws HttpException
     * @throws IOException
     */
    public static String requestJsonStr(Context context, String action, Map<String, Object> params,
                                        Map<String, File> files, int method, String serverUrl) throws HttpException, IOException {
        // Without a usable network, the text "hasNotNetwork" is returned in place of a body.
        // Callers that parse the result as JSON receive this text.
        if (!ConnectUtil.isNetWorkUsed(context)) {
            return "hasNotNetwork";
        } else {
            String result = null;
            // This is plain concatenation: a base ending in "/client/" plus action "getApp" gives
            // ".../client/getApp".
            String url = serverUrl + action;
            // A method other than METHOD_GET or METHOD_POST matches no case and returns null.
            // Files are used only by POST.
            switch (method) {
                case METHOD_GET:
                    result = httpGet(context, url, params);
                    break;
                case METHOD_POST:
                    result = httpPost(context, url, params, files);
                    break;
            }

            return result;
        }
    }



    /**
     * 下载接口数据返回InputStream
     *
     * @param interfaceUrl
     * @return
     * @throws HttpException
     * @throws IOException
     */
    public static InputStream downLoadInterfaceData(String interfaceUrl) throws HttpException, IOException {
        InputStream in = null;
        HttpURLConnection connection = null;
        // An empty URL returns null without making any request.
        if (StringTools.isNotEmpty(interfaceUrl)) {
            URL url = new URL(interfaceUrl);
            Tools.showLog("dev.net", "url Img:" + url.toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_CONNECTION);
            connection.setReadTimeout(TIMEOUT_SOCKET);
            // This method connects explicitly, and the returned stream belongs to the caller, who
            // must close it.
            connection.connect();
            in = connection.getInputStream();
            // available() reports only the bytes readable without blocking, so the logged count
            // can be below the full body size.
            String content = "请求url :" + interfaceUrl + "   消耗 byte:" + in.available();
            MkdirFileTools.saveRequestConsume(content);
            Tools.showLog("netConnect", content);
        }
        return in;
    }

    /**
     * 下载接口数据返回HttpURLConnection
     *
     * @param interfaceUrl
     * @return HttpURLConnection
     * @throws IOException
     */
    public static HttpURLConnection downLoadData(String interfaceUrl) throws IOException {
        HttpURLConnection connection = null;
        if (StringTools.isNotEmpty(interfaceUrl)) {
            // The URL passes through StringTools.encodeUrl before parsing, unlike in
            // downLoadInterfaceData.
            interfaceUrl = StringTools.encodeUrl(interfaceUrl);
            URL url = new URL(interfaceUrl);
            Tools.showLog("dev.net", "url Img:" + url.toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_CONNECTION);
            connection.setReadTimeout(TIMEOUT_SOCKET);
            // getContentLength connects implicitly and returns -1 when the server sends no length.
            // The caller then reads from and disconnects the returned connection.
            String content = "请求url :" + interfaceUrl + "   消耗 byte:" + connection.getContentLength();
            MkdirFileTools.saveRequestConsume(content);
            Tools.showLog("netConnect", content);
        }
        return connection;
    }

    /**
     * 对低于FROYO的版本的HttpConnection修复
     */
    public static void disableConnectionReuseIfNecessary() {
        // This sets a JVM-wide system property, so it affects every HttpURLConnection opened
        // afterwards in the process.
        if (hasHttpConnectionBug()) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * 判断Android版本
     *
     * @return
     */
    public static boolean hasHttpConnectionBug() {
        // FROYO is API level 8, so this is true only on API 7 and below.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;
    }
}
