// Stand-in for the game's Language.
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class Language
{
    private static final Language INSTANCE = new Language();
    private final Map<String, String> translations = new HashMap<>();

    public static Language m_128107_() { return INSTANCE; }

    public String m_6834_(String key) { return translations.getOrDefault(key, key); }

    public void load(String modId)
    {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"))
        {
            if (in == null)
                return;
            Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find())
                translations.put(m.group(1), m.group(2).replace("\\\"", "\""));
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
