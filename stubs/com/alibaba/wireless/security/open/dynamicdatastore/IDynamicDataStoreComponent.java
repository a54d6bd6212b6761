// Stand-in for the security guard's dynamic data store.
package com.alibaba.wireless.security.open.dynamicdatastore;

import com.alibaba.wireless.security.open.SecException;

public interface IDynamicDataStoreComponent {
    /** The value stored under the key; a missing one throws SecException 508. */
    String getStringDDpEx(String key, int flag) throws SecException;
}
