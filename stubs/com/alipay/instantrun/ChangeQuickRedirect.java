// Stand-in for the hot-patch redirect type: nothing here sets one, so every redirect field stays null.
package com.alipay.instantrun;

public interface ChangeQuickRedirect {
}
