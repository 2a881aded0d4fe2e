/*
 * Fetches an XML document over HTTP and copies the text of known tags into a bean: version info, a
 * notice, or AR plugin details. All three walk the pull-parser events until the end of the
 * document, and at each start tag with a known name they read its text with nextText. Unknown tags
 * are skipped, and a repeated tag keeps its last value. Errors are swallowed: version info marks
 * itself with version GETERROR, while the other two return whatever was filled before the failure.
 */
package com.drarivia.yz365.utils;

import android.util.Xml;

import com.drarivia.yz365.bean.ArPluginBean;
import com.drarivia.yz365.bean.UpdateNotify;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * XML数据解析
 */
public class UpdateXmlParser {

    /**
     * 版本信息解析
     * @param path XML地址
     * @return 版本信息，读取失败时版本号为 GETERROR
     * @throws Exception
     */
    public static VersionInfo parseVersionInfo(String path) throws Exception {
        // Filled one field at a time as tags appear, and returned even when the download or
        // parsing fails partway.
        VersionInfo info = new VersionInfo();
        try {
            // Blocking network I/O; on Android's main thread this throws
            // NetworkOnMainThreadException, which the catch below turns into GETERROR.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connection step is limited, to 5000 ms.
            conn.setConnectTimeout(5 * 1000);
            InputStream inStream = conn.getInputStream();

            // 初始化XmlPullParser
            XmlPullParser parser = Xml.newPullParser();
            // Decodes the stream as UTF-8 whatever the response declares.
            parser.setInput(inStream, "utf-8");
            int type = parser.getEventType();
            // For <version>2.1</version>, the START_TAG is named version and nextText returns
            // "2.1", leaving the parser on the END_TAG; next then moves on to the following event.
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        if ("version".equals(parser.getName())) {
                            // nextText requires the element to hold only text. A child element
                            // makes it throw XmlPullParserException, which stops parsing through
                            // the catch.
                            info.setVersion(parser.nextText());
                        } else if ("versionbeta".equals(parser.getName())) {
                            info.setVersionBeta(parser.nextText());
                        } else if ("url".equals(parser.getName())) {
                            info.setUrl(parser.nextText());
                        } else if ("urlbeta".equals(parser.getName())) {
                            info.setUrlBeta(parser.nextText());
                        } else if ("description".equals(parser.getName())) {
                            info.setDescription(parser.nextText());
                        } else if ("descriptionbeta".equals(parser.getName())) {
                            info.setDescriptionBeta(parser.nextText());
                        } else if ("flag".equals(parser.getName())) {
                            info.setFlag(parser.nextText());
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            e.getMessage();
            // Any network or parse error sets version to GETERROR, which callers can test for.
            // Fields read before the error keep their values.
            info.setVersion("GETERROR");
        }
        return info;
    }

    /**
     * 消息解析
     * @param path XML地址
     * @return 消息内容
     * @throws Exception
     */
    public static UpdateNotify parseNotify(String path) throws Exception {
        // Reads description, flag, title and version into an UpdateNotify with the same loop as
        // parseVersionInfo.
        UpdateNotify info = new UpdateNotify();
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            InputStream inStream = conn.getInputStream();

            // 初始化XmlPullParser
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inStream, "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        if ("description".equals(parser.getName())) {
                            info.setDescription(parser.nextText());
                        } else if ("flag".equals(parser.getName())) {
                            info.setFlag(parser.nextText());
                        } else if ("title".equals(parser.getName())) {
                            info.setTitle(parser.nextText());
                        } else if ("version".equals(parser.getName())) {
                            info.setVersion(parser.nextText());
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
        }
        // An unreachable URL returns an empty UpdateNotify, which looks the same as a document
        // with none of the tags.
        return info;
    }

    /**
     * AR插件解析
     * @param path XML地址
     * @return 插件信息
     * @throws Exception
     */
    public static ArPluginBean parseArPlugin(String path) throws Exception {
        // Reads eight plugin tags into an ArPluginBean, including the url, name, activity and
        // uninstall values.
        ArPluginBean info = new ArPluginBean();
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            InputStream inStream = conn.getInputStream();

            // 初始化XmlPullParser
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inStream, "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        if ("description".equals(parser.getName())) {
                            info.setDescription(parser.nextText());
                        } else if ("ids".equals(parser.getName())) {
                            info.setIds(parser.nextText());
                        } else if ("title".equals(parser.getName())) {
                            info.setTitle(parser.nextText());
                        } else if ("version".equals(parser.getName())) {
                            info.setVersion(parser.nextText());
                        } else if ("url".equals(parser.getName())) {
                            info.setUrl(parser.nextText());
                        } else if ("name".equals(parser.getName())) {
                            info.setName(parser.nextText());
                        } else if ("activity".equals(parser.getName())) {
                            info.setActivity(parser.nextText());
                        } else if ("uninstall".equals(parser.getName())) {
                            info.setUninstall(parser.nextText());
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
        }
        // Returns the bean with whatever fields were read; a failure leaves no marker, unlike
        // parseVersionInfo.
        return info;
    }
}
