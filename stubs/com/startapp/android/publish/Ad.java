/* Stand-in for the StartApp ads SDK's Ad (an ad service, not rebuilt). */
package com.startapp.android.publish;

public class Ad {
}
