/*
 * Holds the app's base URLs, page addresses built from them, HTTP timeouts and app identifiers as
 * static constants.
 */
package gr.dorvovik.box.boxCode.dataLayer;

public class ApiConstants {
/**
 * All three base URLs read the same box.baseUrl system property, so setting it points config,
 * backend and ordering at one host; only the defaults differ.
 */
public static final String BASE_CONFIG_URL = System.getProperty("box.baseUrl", "https://config.example/");;
    public static final String BASE_CONFIG_URL_CONFIGURATION = BASE_CONFIG_URL + "box/configuration/";
    public static final String BACKEND_URL = System.getProperty("box.baseUrl", "https://consumer.example/");
    public static final String BACKEND_URL_ORDERS = System.getProperty("box.baseUrl", "https://ordering.example/");

////////////// Static Urls
    public static final String imagesBaseUrl = BASE_CONFIG_URL+"box/promos/";
    public static final String kTermsAndConditions = BASE_CONFIG_URL_CONFIGURATION + "termsAndConditions.html";
    public static final String kPrivacyNotice = BASE_CONFIG_URL_CONFIGURATION + "privacyNotice.html";
    public static final String kMarketingTerms = BASE_CONFIG_URL_CONFIGURATION + "marketingTerms.html";

    public static final String GOOGLE_API_URL = "https://maps.googleapis.com/";

    public static final String orderAlreadyAcceptedOrDeclinedCode = "ORDRHNDLD";

//    http timeout constants
    public static final int HTTP_CONNECT_TIMEOUT = 30;
    public static final int HTTP_READ_TIMEOUT = 30;

    public static final String APPLICATION_ID = "gr.dorvovik.box";
    public static final String FIREBASE_DYNAMIC_LINKS_DOMAIN = "https://links.example";
    public static final String IOS_PACKAGE_FOR_FIREBASE = "gr.dorvovik.box";
    public static final String IOS_APP_STORE_ID_FOR_FIREBASE = "YOUR_APP_STORE_ID";

    public static final String MOENGAGE_ID = "YOUR_MOENGAGE_APP_ID";



}
