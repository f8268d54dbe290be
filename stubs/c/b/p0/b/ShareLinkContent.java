// Stand-in for the Facebook SDK's link share content: a link and a quote, with its builder.
package c.b.p0.b;

import android.net.Uri;

public class ShareLinkContent {
    public final Uri contentUrl;
    public final String quote;

    public ShareLinkContent(Builder builder, Object unused) {
        contentUrl = builder.contentUrl;
        quote = builder.quote;
    }

    public static class Builder {
        public Uri contentUrl;
        public String quote;
    }
}
