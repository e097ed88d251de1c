// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdRequest and its Builder,
// under the shrunk names the app uses (c_2 = AdRequest, c_2.a_2 = AdRequest.Builder, the field
// a = the internal request / builder objects).
package c.g.b.b.a;

public final class c_2 {
    /** The internal request handed to InterstitialAd's delegate. */
    public final Request a = new Request();

    public static final class Request {
    }

    /** The internal builder behind AdRequest.Builder. */
    public static final class RequestBuilder {
        /** addTestDevice */
        public void a(String deviceId) {
        }
    }

    /** AdRequest.Builder */
    public static class a_2 {
        public final RequestBuilder a = new RequestBuilder();

        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
