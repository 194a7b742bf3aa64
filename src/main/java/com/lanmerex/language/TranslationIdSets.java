package com.lanmerex.language;

import java.util.HashSet;
import java.util.Set;

/**
 * Sets of message ids, one each for pending, finished and failed translations.
 */
class TranslationIdSets {
	Set<Integer> pendingIds = new HashSet<>();
	Set<Integer> doneIds = new HashSet<>();
	Set<Integer> failedIds = new HashSet<>();
}
