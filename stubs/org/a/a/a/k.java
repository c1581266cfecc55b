// Obfuscated name for TagSoup 1.2.1's Parser (org.ccil.cowan.tagsoup.Parser).
package org.a.a.a;

import org.ccil.cowan.tagsoup.Parser;

public class k extends Parser {
}
