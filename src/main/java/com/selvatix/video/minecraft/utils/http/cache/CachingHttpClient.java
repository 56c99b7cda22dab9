/*
 * Fetches JSON over HTTP with HttpURLConnection, parses it with Gson into the type a caller asks
 * for, and keeps the raw response body as a file on disk for reuse. fetch queues a FetchTask on a
 * shared thread pool, and that task calls back into cacheFileFor, isReadable, isExpired and
 * readCacheFile to decide whether a stored copy can serve. It then calls fetchFromNetwork or
 * postToNetwork, and both of these end in readResponse, which reads, parses and, through
 * writeCacheFile, stores the body. readResponse returns null when the stored copy was already
 * identical. The directory in cacheDir is the one piece of state that all of these share.
 */
package com.selvatix.video.minecraft.utils.http.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.HttpMethod;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.exception.RequestException;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * HttpClient2 缓存接口的实现类
 */
public class CachingHttpClient implements HttpClient2 {

    /**
     * 缓存文件所在的目录
     */
    private String cacheDir;

    /**
     * 各种Request任务统一
     */
    private static ExecutorService executor = Executors
            .newCachedThreadPool();

    /**
     * The field is still unset at this point, so the cache always starts at the cache/servers path
     * from DirectoryManager, and that directory is created if it is missing, until setCacheDir
     * replaces it.
     */
    public CachingHttpClient() {
        super();
        if (TextUtils.isEmpty(this.cacheDir)) {
            this.cacheDir = DirectoryManager.getInstance().getPath("/cache/servers");
            File cacheDirFile = new File(this.cacheDir);
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selvatix.video.minecraft.utils.http.HttpClient2#fetch(com.selvatix
     * .video.minecraft.utils.http.CacheConfig,
     * com.selvatix.video.minecraft.utils.http.HttpCallback)
     */
    @Override
    public <T> void fetch(CacheConfig config, HttpCallback<T> callback) {
        // Every request passed to fetch is marked GET before it is queued, so FetchTask will pick
        // the GET branch unless the method is changed again before the task runs.
        config.setMethod(HttpMethod.GET);
        executor.execute(new FetchTask<T>(this, config, callback));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selvatix.video.minecraft.utils.http.HttpClient2#setCacheDir(java.
     * lang.String)
     */
    @Override
    public void setCacheDir(String dir) {
        // Only the path is stored and no directory is created here. writeCacheFile creates the
        // parent folders before it writes, and cacheFileFor uses the new path for every later
        // lookup.
        this.cacheDir = dir;
    }

    /**
     * GET方式，从网络获取
     */
    <T> T fetchFromNetwork(CacheConfig request, File cacheFile, Type resultType)
            throws RequestException, IOException {
        HttpURLConnection urlConnection = null;
        try {
            // The cache key also serves as the request address, so one string names both the URL
            // and, through cacheFileFor, the cache file.
            URL url = new URL(request.getCacheKey());
            urlConnection = (HttpURLConnection) url.openConnection();
            // 5s错误抛出
            urlConnection.setConnectTimeout(5000);
            // 读取超时15s
            urlConnection.setReadTimeout(15000);

            return readResponse(urlConnection, request, cacheFile, resultType);
        } finally {
            // Disconnect runs whether readResponse returned or threw. Any failure while
            // disconnecting is swallowed, so it cannot replace the exception that is already on
            // its way out.
            if (null != urlConnection) {
                try {
                    // 断开网络连接
                    urlConnection.disconnect();
                } catch (Throwable ig) {
                }
            }
        }
    }

    /**
     * POST方式，从网络获取
     */
    final <T> T postToNetwork(CacheConfig request, File cacheFile, Type resultType)
            throws RequestException, IOException {
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;
        try {
            // The method is set to POST on the shared config, so a later run of the same config
            // will take the POST branch.
            request.setMethod(HttpMethod.POST);
            URL url = new URL(request.getCacheKey());
            urlConnection = (HttpURLConnection) url.openConnection();
            // The body comes from getPostBody and is written as-is. The connection must be
            // switched to output mode before getOutputStream is called.
            byte[] entity = request.getPostBody();
            // 带body content
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            outputStream = urlConnection.getOutputStream();
            // The whole body is written and flushed before readResponse asks for the response.
            outputStream.write(entity);
            outputStream.flush();

            return readResponse(urlConnection, request, cacheFile, resultType);
        } finally {
            // The output stream is closed before the connection is disconnected, and errors from
            // either step are ignored.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ig) {
                }
            }
            if (null != urlConnection) {
                try {
                    // 断开网络连接
                    urlConnection.disconnect();
                } catch (Throwable ig) {
                }
            }
        }
    }

    /**
     * 读取返回数据
     */
    private <T> T readResponse(HttpURLConnection urlConnection,
            CacheConfig config, File cacheFile, Type resultType)
            throws RequestException, IOException {
        InputStream inputStream = null;
        T parsed = null;
        try {
            // For error statuses such as 404 or 500, getInputStream throws an IOException.
            // FetchTask reports that as a network error unless a cached copy was usable.
            inputStream = urlConnection.getInputStream();
            String encoding = urlConnection.getHeaderField("Content-Encoding");
            // Only a gzip Content-Encoding is unzipped; other bodies are read as they come.
            if (encoding != null && encoding.contains("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The full body is buffered in memory first, so a cancel that arrives during the
            // download only takes effect once the download completes.
            copyStream(inputStream, outputStream);
            // 加载终止
            if (config.isCancelled()) {
                // Cancellation is checked once, after the download and before parsing. Nothing is
                // parsed or cached, and the caller gets null.
                return null;
            }

            byte[] rawData = outputStream.toByteArray();
            Logger2.logError("DaoRequest", config.getCacheKey());

            // The urlEncoded flag decides whether the text is URL-decoded before JSON parsing.
            parsed = parseBody(rawData, config.isUrlEncoded(), resultType);
            // 没有数据，删除已经缓存的内容
            if (parsed instanceof ResponseResult) {
                // Example: a ResponseResult whose rows are null or an empty list deletes any
                // stored file and is returned at once without being cached. The next run therefore
                // finds no cache and goes to the network, and FetchTask reports this result as
                // EMPTY.
                List<?> lists = ((ResponseResult) parsed).getRows();
                if (lists == null || lists.size() == 0) {
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    return parsed;
                }
            }
            // 缓存备份网络数据，内容没有变化时返回null
            if (config.isCacheEnabled()) {
                // writeCacheFile returns false when the new bytes match the stored ones or the
                // file is null. Returning null here is how FetchTask learns that nothing changed,
                // and it then posts NONE_UPDATE if it already served the cache.
                if (!writeCacheFile(rawData, cacheFile)) {
                    return null;
                }
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ig) {
                }
            }
        }

        // This point is reached for non-ResponseResult types or non-empty rows, when caching is
        // off or the stored content changed.
        return parsed;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so closing
     * is left to the caller.
     */
    private void copyStream(InputStream is, OutputStream os)
            throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
    }

    /**
     * 解析
     * 
     * @param rawData
     * @return
     * @throws RequestException
     */
    private <T> T parseBody(byte[] rawData, boolean urlEncoded,
            Type resultType)
            throws RequestException {
        try {
            // The bytes are always decoded as UTF-8, whatever charset the server declares. URL
            // decoding, when it is asked for, runs on the decoded text before Gson sees it.
            String bodyContent = new String(rawData, "UTF-8");
            if (urlEncoded) {
                bodyContent = UrlBuilder.decode(bodyContent);
            }
            return new Gson().fromJson(bodyContent, resultType);
        } catch (Exception e) {
            // Any failure, whether from decoding or from malformed JSON, becomes a
            // RequestException. On the network path, FetchTask maps this to error code -9998.
            throw new RequestException(e);
        }
    }

    /**
     * 根据request获取相应的缓存文件名File
     * 
     * @param request
     * @return
     */
    File cacheFileFor(CacheConfig request) {
        String cacheKey = request.getCacheKey();
        // The file name is the MD5 of the cache key, so configs with equal keys share one file.
        // For example, two requests for the same URL read and overwrite the same file. The path is
        // built from cacheDir at the moment of the call.
        String cachePath = this.cacheDir + "/" + Md5Util.md5(cacheKey, "UTF-8");
        return new File(cachePath);
    }

    /**
     * 更新缓存文件
     * 
     * @param rawData
     * @param cacheFile
     * @return 内容与旧缓存相同或文件为null时返回false，否则返回true
     */
    private boolean writeCacheFile(byte[] rawData, File cacheFile) {
        boolean state = true;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        // A null file counts as no update, and nothing is written.
        if (cacheFile == null) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        try {
            // 保证缓存文件夹存在
            File parent = cacheFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }

            // 保证缓存文件存在,更新情况相对复杂
            if (cacheFile.exists()) {
                // Both the new bytes and the stored bytes are decoded as UTF-8 and hashed, so the
                // comparison is by content, not by timestamp.
                String newMd5 = Md5Util.md5(new String(rawData, "UTF-8"),
                        "UTF-8");
                inputStream = new FileInputStream(cacheFile);
                ByteArrayOutputStream outputStreamTemp = new ByteArrayOutputStream();
                copyStream(inputStream, outputStreamTemp);
                byte[] byt = outputStreamTemp.toByteArray();
                String oldMd5 = Md5Util
                        .md5(new String(byt, "UTF-8"), "UTF-8");
                // 新旧内容相同：仍然重写文件以刷新修改时间，但返回false表示无更新
                if (!TextUtils.isEmpty(oldMd5)
                        && !TextUtils.isEmpty(newMd5)
                        && newMd5.equals(oldMd5)) {
                    // Rewriting identical bytes moves lastModified to now, which restarts the
                    // window that isExpired measures.
                    outputStream = new FileOutputStream(cacheFile);
                    outputStream.write(rawData);
                    state = false;
                } else {
                    outputStream = new FileOutputStream(cacheFile);
                    outputStream.write(rawData);
                }
            } else {
                outputStream = new FileOutputStream(cacheFile);
                outputStream.write(rawData);
            }
        } catch (Throwable t) {
            // A failure is only printed. state stays true, so readResponse treats the data as
            // changed content and returns the parsed result.
            t.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return state;
    }

    /**
     * 加载本地数据
     * 
     * @param cacheFile
     * @param urlEncoded
     * @return
     */
    <T> T readCacheFile(File cacheFile, boolean urlEncoded, Type resultType) {
        InputStream inputStream = null;
        T parsed = null;
        try {
            inputStream = new FileInputStream(cacheFile);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            copyStream(inputStream, outputStream);
            byte[] rawData = outputStream.toByteArray();

            // urlEncoded has the same meaning as in readResponse, so the same flag must be used
            // when reading and when fetching.
            parsed = parseBody(rawData, urlEncoded, resultType);
        } catch (Throwable t) {
            // Any failure, including a missing file or a parse error, is printed and yields null
            // instead of an exception.
            t.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return parsed;
    }

    /**
     * 检查 Cache 是否有效，无效返回 true
     * 
     * @param cacheFile
     * @param config
     * @return
     */
    boolean isExpired(CacheConfig config, File cacheFile) {
        // Compares the file's age in milliseconds against getCacheTime. Example: with a cacheTime
        // of 60000 and a file written 70000 ms ago, 70000 > 60000, so the file is expired. At
        // exactly 60000 ms it still counts as fresh.
        return (System.currentTimeMillis() - cacheFile.lastModified()) > config
                .getCacheTime();
    }

    /**
     * cache是否可用
     * 
     * @param cacheFile
     * @return
     */
    boolean isReadable(File cacheFile) {
        // FetchTask calls this before isExpired, so the timestamp is only read for a file that
        // exists and can be read.
        return cacheFile.exists() && cacheFile.canRead();
    }
}
