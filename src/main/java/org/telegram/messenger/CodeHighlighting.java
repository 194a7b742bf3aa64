package org.telegram.messenger;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The languages that code blocks may be marked with.
 */
public class CodeHighlighting {

    private static final Set<String> languages = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            "bash", "c", "cpp", "csharp", "css", "dart", "diff", "go", "html", "java", "javascript", "json", "kotlin", "lua",
            "markdown", "objectivec", "perl", "php", "python", "ruby", "rust", "scala", "shell", "sql", "swift", "typescript", "xml", "yaml")));

    public static Set<String> getLanguages() {
        return languages;
    }
}
