// Stand-in for the StartApp ad SDK: an ad, as its listeners are told of it. No ad service is called.
package com.startapp.android.publish;

public abstract class Ad {
}
