package com.lanmerex.language;

import java.util.HashSet;
import java.util.Set;

/**
 * Sets of string ids, one each for pending, finished and failed translations.
 */
class TranslationIdSets {
	Set<String> pendingIds = new HashSet<>();
	Set<String> doneIds = new HashSet<>();
	Set<String> failedIds = new HashSet<>();
}
