package collection;

import java.util.HashMap;

/** The pending requests by key. */
public class RequestMap<K, V> extends HashMap<K, V> {
}
