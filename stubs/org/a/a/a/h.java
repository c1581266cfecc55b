// Obfuscated name for TagSoup 1.2.1's HTMLSchema (org.ccil.cowan.tagsoup.HTMLSchema).
package org.a.a.a;

import org.ccil.cowan.tagsoup.HTMLSchema;

public class h extends HTMLSchema {
}
