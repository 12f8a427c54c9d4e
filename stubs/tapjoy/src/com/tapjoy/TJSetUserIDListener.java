// Stand-in for Tapjoy's TJSetUserIDListener (Tapjoy SDK, not served).
package com.tapjoy;

public interface TJSetUserIDListener {
}
