/*
 * Builds the translation settings screen as one RecyclerListView fed by an ObservableList. Its
 * entries are packed Integer row keys plus CustomAiInfo objects for own AIs. The low three bits of
 * each key pick the holder kind an Integer delegate creates, and each holder compares the key
 * against the fields to choose its text and value. rebuildItems lays out the rows in a fixed
 * order, and the click listener either writes a setting through TranslationController,
 * LanguageSelectActivity or ArticleTranslationManager, or opens a sub-screen. Resuming the screen
 * and the three translator-change notifications rebind every row, so the values shown follow the
 * stored settings.
 */
package com.lanmerex.language;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.TmExApp.adapter.DefaultDomainContext;
import com.lanmerex.TmExApp.adapter.ItemViewDelegate;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.TmExApp.adapter.ObservableList;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.config.AppConfig;
import com.lanmerex.config.UserConfig;
import com.lanmerex.shield.bean.CustomAiInfo;

import java.util.Objects;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.widget.TranslateTypeSelectView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ArticleTranslationManager;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.AddOwnAiBottomSheet;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.TranslateAlert2;
import org.telegram.ui.LanguageSelectActivity;
import org.telegram.ui.RestrictedLanguagesSelectActivity;

public class LanguageTranslateSettingActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

	/**
	 * rebuildItems adds this same key several times as the gap between groups; clicks on it match
	 * no branch and do nothing.
	 */
	private final Integer spacerItem;

	private final Integer preHeader;

	private final Integer preSwitch;

	private final Integer preTargetItem;

	private final Integer messageHeader;

	private final Integer singleSwitch;

	private final Integer singleDisplayItem;

	private final Integer allSwitch;

	private final Integer autoSwitch;

	private final Integer targetItem;

	private final Integer restrictedItem;

	private final Integer showTypeHeader;

	private final Integer displayModelItem;

	private final Integer pageHeader;

	private final Integer previewSwitch;

	private final Integer translatorHeader;

	private final Integer translatorPreItem;

	private final Integer translatorMessageItem;

	private final Integer translatorAiItem;

	private final Integer aiDescriptionItem;

	private final Integer ownAiHeader;

	private final Integer ownAiDescriptionItem;

	/**
	 * Rows in display order; the click listener turns an adapter position back into a key through
	 * this list, so its order must match what is shown.
	 */
	private final ObservableList items;

	private RecyclerListView recyclerView;

	/**
	 * Stays null until getTranslationManager first runs; read it through that method.
	 */
	public ArticleTranslationManager translationManager;

	/**
	 * Only the (index, group, type) triples need to differ: translatorHeader (0,4,0) and
	 * aiDescriptionItem (0,4,4) share index and group yet become keys 32 and 36.
	 */
	public LanguageTranslateSettingActivity() {
		spacerItem = makeViewKey(0, 3, 3);
		preHeader = makeViewKey(0, 0, 0);
		preSwitch = makeViewKey(1, 0, 1);
		preTargetItem = makeViewKey(2, 0, 2);
		messageHeader = makeViewKey(0, 1, 0);
		singleSwitch = makeViewKey(1, 1, 1);
		singleDisplayItem = makeViewKey(2, 1, 2);
		allSwitch = makeViewKey(3, 1, 1);
		autoSwitch = makeViewKey(4, 1, 1);
		targetItem = makeViewKey(5, 1, 2);
		restrictedItem = makeViewKey(6, 1, 2);
		showTypeHeader = makeViewKey(0, 2, 0);
		displayModelItem = makeViewKey(1, 2, 5);
		pageHeader = makeViewKey(0, 3, 0);
		previewSwitch = makeViewKey(1, 3, 1);
		webLinkSwitch = makeViewKey(2, 3, 1);
		translatorHeader = makeViewKey(0, 4, 0);
		translatorPreItem = makeViewKey(1, 4, 2);
		translatorMessageItem = makeViewKey(2, 4, 2);
		translatorAiItem = makeViewKey(3, 4, 2);

		aiDescriptionItem = makeViewKey(0, 4, 4);
		ownAiHeader = makeViewKey(0, 5, 0);
		ownAiDescriptionItem = makeViewKey(0, 5, 4);
		// Starts empty; createView fills it through rebuildItems.
		items = new ObservableList(new LinkedList<>());
	}

	/**
	 * Assigned in the constructor above like the other keys; (2,3,1) makes it a switch row in the
	 * page group.
	 */
	private final Integer webLinkSwitch;

	/**
	 * May be null; the AI translator row then shows the default AI name.
	 */
	private Integer getAiTranslatorId() {
		return TranslationController.getSelectedInstance().getAiTranslatorId();
	}

	private ArticleTranslationManager getTranslationManager() {
		// The first preview or web-link bind or click creates the manager.
		if (translationManager == null) {
			translationManager = new ArticleTranslationManager();
		}
		return translationManager;
	}

	private boolean isAutoTranslate() {
		return LanguageSelectActivity.getAutoTranslate();
	}

	private Integer getPreTranslatorId() {
		return TranslationController.getSelectedInstance().getPreTranslatorId();
	}

	private boolean isPreTranslateEnabled() {
		return TranslationController.getSelectedInstance().isTranslatePre();
	}

	private Integer getMessageTranslatorId() {
		return TranslationController.getSelectedInstance().getTranslatorId();
	}

	/**
	 * Clears and refills the rows in display order. The row list is changed through items.items,
	 * and callers refresh the adapter afterwards: createView runs this before setAdapter, and
	 * AiSheetCallback follows it with notifyDataSetChanged.
	 */
	final void rebuildItems() {
		List list = items.items;
		if (!list.isEmpty()) {
			list.clear();
		}
		list.add(preHeader);
		list.add(preSwitch);
		list.add(preTargetItem); // 预翻译
		list.add(spacerItem);
		list.add(messageHeader);
		list.add(singleSwitch);
		// Must agree with the singleSwitch click branch, which inserts or removes this row
		// directly after the switch.
		if (getContextValue()) {
			list.add(singleDisplayItem);
		}
		list.add(allSwitch); // 功能开关和翻译行为
		list.add(autoSwitch);
		list.add(targetItem);
		list.add(restrictedItem);
		list.add(spacerItem);
		list.add(showTypeHeader);
		list.add(displayModelItem); // 显示方式
		list.add(spacerItem);
		list.add(pageHeader);
		list.add(previewSwitch);
		list.add(webLinkSwitch);
		list.add(spacerItem);
		list.add(translatorHeader);
		list.add(translatorPreItem);
		list.add(translatorMessageItem);
		list.add(translatorAiItem);
		list.add(aiDescriptionItem);

		var ownAiList = UserConfig.Companion.getCurrent().getAiInfoList2();
		// A null or empty list adds no spacer, header or description, so the own-AI section
		// vanishes entirely.
		if (ownAiList != null && ownAiList.size() >= 1) {
			list.add(spacerItem);
			list.add(ownAiHeader);
			list.addAll(ownAiList); // 自定义Ai
			list.add(ownAiDescriptionItem);
		}
	}

	/**
	 * Packs the fields as ((index << 3) + group) << 3 + type, so key & 7 is the view type the
	 * Integer delegate switches on. Example: makeViewKey(5, 1, 2) gives ((40 + 1) << 3) + 2 = 330,
	 * and 330 & 7 = 2 selects a value row. group and type must stay below 8, or they spill into
	 * the next field and two triples can share a key.
	 */
	private static Integer makeViewKey(int index, int group, int type) {
		// index(3bit) | group(3bit) | view type(3bit)
		int key = ((index << 3) + group);
		key = (key << 3) + type;
		return key;
	}

	private boolean getChatValue() {
		return TranslationController.getSelectedInstance().isTranslateChatButton();
	}

	private boolean getContextValue() {
		return TranslationController.getSelectedInstance().isTranslateButton();
	}

	@Override
	public ActionBar createActionBar(Context context) {
		var bar = super.createActionBar(context);
		bar.setBackButtonImage(R.drawable.ic_ab_back);
		bar.setAllowOverlayTitle(true);
		bar.setTitle(LocaleController.getString("TranslateSetting", R.string.TranslateSetting));
		bar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				// Id -1 closes this screen; no other menu items are added here.
				if (id == -1) {
					finishFragment();
				}
			}
		});
		return bar;
	}

	@Override
	public View createView(Context context) {
		recyclerView = new RecyclerListView(context);

		// Two delegates are registered: one for CustomAiInfo rows, and one for Integer keys that
		// splits further by key & 7.
		var adapter = new MultiTypeAdapter(new DefaultDomainContext());
		adapter.registerHolderFactory(new ItemViewDelegate(CustomAiInfo.class) {

			private BaseViewHolder createCustomAiHolder(Context context) {
				var cell = new TextSettingsCell(context);
				cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
				return new BaseViewHolder(cell) {
					@Override
					public void onBindData(Object item) {
						bindCustomAi((CustomAiInfo) item);
					}

					// Shows the AI's name beside an added or not-added label looked up in
					// UserConfig by aiType; a null flag counts as not added.
					public void bindCustomAi(CustomAiInfo item) {
						super.onBindData(item);
						String name = item.getName();
						Boolean enable = UserConfig.Companion.getCurrent().getCustomAiEnable(item.getAiType());
						String value = LocaleController.getString("LanmerexOwnAINoAdd", R.string.LanmerexOwnAINoAdd);
						if (enable != null && enable) {
							value = LocaleController.getString("LanmerexOwnAIAdded", R.string.LanmerexOwnAIAdded);
						}
						cell.setTextAndValue(name, value, true, true);
					}
				};
			}

			@Override
			protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
				return createCustomAiHolder(parent.getContext());
			}
		});
		adapter.registerHolderFactory(new ItemViewDelegate(Integer.class) {

			// Low three bits map 0 to header, 1 to switch, 2 to value, 4 to description and 5 to
			// selector; no predicate claims 3, the spacer key.
			private final int headerType = registerSubViewTypeSelection(it -> ((Integer) it & 7) == 0);

			private final int switchType = registerSubViewTypeSelection(it -> ((Integer) it & 7) == 1);

			private final int valueType = registerSubViewTypeSelection(it -> ((Integer) it & 7) == 2);

			private final int descriptionType = registerSubViewTypeSelection(it -> ((Integer) it & 7) == 4);

			private final int selectorType = registerSubViewTypeSelection(it -> ((Integer) it & 7) == 5);

			private BaseViewHolder createDescriptionHolder(Context context) {
				// A header cell restyled as grey explanatory text on the grey page background.
				var header = new HeaderCell(context, Theme.key_windowBackgroundWhiteBlueHeader, 21, 15, 15, false, getResourceProvider());
				header.setBackgroundColor(context.getResources().getColor(R.color.windowBackgroundGray));
				header.setTextColor(context.getResources().getColor(R.color.windowBackgroundWhiteGrayText4));

				return new BaseViewHolder(header) {
					@Override
					public void onBindData(Object item) {
						bindDescription((Integer) item);
					}

					public void bindDescription(Integer item) {
						super.onBindData(item);
						// Only these two keys set text; another type-4 key would keep whatever
						// text the recycled cell last showed.
						if (Objects.equals(item, aiDescriptionItem)) {
							String value = LocaleController.getString("LanmerexTranslateAIDesc", R.string.LanmerexTranslateAIDesc);
							header.setText(value);
						} else if (Objects.equals(item, ownAiDescriptionItem)) {
							String value = LocaleController.getString("LanmerexOwnAIDesc", R.string.LanmerexOwnAIDesc);
							header.setText(value);
						}

					}
				};
			}

			private BaseViewHolder createValueHolder(Context context) {
				var cell = new TextSettingsCell(context);
				cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
				return new BaseViewHolder(cell) {
					@Override
					public void onBindData(Object item) {
						bindValue((Integer) item);
					}

					public void bindValue(Integer item) {
						super.onBindData(item);
						// Each branch pairs a label with the current stored value; when a language
						// name resolves to empty, the raw language code is shown instead.
						if (Objects.equals(item, preTargetItem)) {

							String name = LocaleController.getString("LanmerexTranslatePreTarget", R.string.LanmerexTranslatePreTarget);
							String language = TranslationController.getPreTarget();

							String label;
							// A null or empty pre-target means no explicit choice and shows the
							// default label.
							if (TextUtils.isEmpty(language)) {
								label = LocaleController.getString("LanmerexTranslatePreTargetDefault", R.string.LanmerexTranslatePreTargetDefault);
							} else {
								label = TranslateAlert2.languageName(language);
							}
							cell.setTextAndValue(name, !TextUtils.isEmpty(label) ? label : language, true, true);
						} else if (Objects.equals(item, singleDisplayItem)) {
							String name = LocaleController.getString("TranslateButtonSingleDisplay", R.string.TranslateButtonSingleDisplay);
							String display = DisplayModelSelectActivity.getDisplayModeTitle();
							cell.setTextAndValue(name, display, true, true);
						} else if (Objects.equals(item, targetItem)) {
							String name = LocaleController.getString("TranslateTarget", R.string.TranslateTarget);
							String language = TranslationController.getTranslateToLanguage();
							String label;
							// Only null means follow; an empty string goes through languageName,
							// and if that yields nothing the empty code itself is shown.
							if (language == null) {
								label = LocaleController.getString("TranslateTargetFollow", R.string.TranslateTargetFollow);
							} else {
								label = TranslateAlert2.languageName(language);
							}
							cell.setTextAndValue(name, !TextUtils.isEmpty(label) ? label : language, true, true);
						} else if (Objects.equals(item, restrictedItem)) {
							final String name = LocaleController.getString("DoNotTranslate", R.string.DoNotTranslate2);
							final HashSet<String> set = RestrictedLanguagesSelectActivity.getRestrictedLanguages();

							String value = null;

							try {
								final boolean[] haveLanguage = new boolean[1];
								// Zero languages give an empty value and one gives its capitalised
								// name. Two or more are joined with commas, and names that resolve
								// to null are skipped.
								if (set.size() == 0) {
									value = "";
								} else if (set.size() == 1) {
									value = TranslateAlert2.capitalFirst(TranslateAlert2.languageName(set.iterator().next(), haveLanguage));
								} else {
									final Iterator<String> iterator = set.iterator();
									final StringBuilder stringBuilder = new StringBuilder();
									boolean firstLanguage = true;
									while (iterator.hasNext()) {
										final String lng = iterator.next();
										if (!firstLanguage) {
											stringBuilder.append(", ");
										}
										String languageName = TranslateAlert2.capitalFirst(TranslateAlert2.languageName(lng, haveLanguage));
										if (languageName != null) {
											firstLanguage = false;
											stringBuilder.append(languageName);
										}
									}

									value = stringBuilder.toString();

									// a list too wide for the cell falls back to the language count
									try {
										float nameWidth = cell.getTextView().getPaint().measureText(name);
										float valueWidth = cell.getValueTextView().getPaint().measureText(value);
										// The limit is the smaller of half the screen width minus
										// 34dp and the width left after 84dp and the label.
										// Example at 1080px with 3px per dp: (1080 − 102) / 2 =
										// 489, and with a 300px label 1080 − 252 − 300 = 528, so
										// any list wider than 489px switches to the count.
										float linesMaxWidth = Math.min((AndroidUtilities.displaySize.x - AndroidUtilities.dp(34)) / 2f, AndroidUtilities.displaySize.x - AndroidUtilities.dp(84) - nameWidth);
										if (valueWidth > linesMaxWidth) {
											value = null;
										}
									} catch (Exception e) {
										// keep the joined list
									}
								}
							} catch (Exception e) {
								// Any failure while building the names also falls back to the
								// count below.
								value = null;
							}

							if (value == null) {
								// size() is passed twice: once to pick the plural form and once to
								// fill in the number.
								value = String.format(LocaleController.getPluralString("Languages", set.size()), set.size());
							}


							cell.setTextAndValue(name, value, true, false);
						} else if (Objects.equals(item, translatorPreItem)) {
							String name = LocaleController.getString("LanmerexTranslatePre", R.string.LanmerexTranslatePre);

							// Looks the stored id up among sender translators; a null id, missing
							// config or no match shows the default translator name.
							Integer translatorId = getPreTranslatorId();
							String value = null;
							var info = AppConfig.Companion.getInstance().getTranslatorConf();
							if (translatorId != null && info != null) {
								var translators = info.getSenderTranslators();
								if (translators != null) {
									for (var item2 : translators) {
										if (item2.getId() == translatorId) {
											value = item2.getDisplay();
											break;
										}
									}
								}
							}

							if (value == null) {
								value = LocaleController.getString("LanmerexDefaultTranslatorName", R.string.LanmerexDefaultTranslatorName);
							}

							cell.setTextAndValue(name, value, true, true);
						} else if (Objects.equals(item, translatorMessageItem)) {
							String name = LocaleController.getString("LanmerexTranslateMessage", R.string.LanmerexTranslateMessage);

							// Same lookup as the pre-translate row, but in the message translator
							// list.
							Integer translatorId = getMessageTranslatorId();
							String value = null;
							var info = AppConfig.Companion.getInstance().getTranslatorConf();
							if (translatorId != null && info != null) {
								var translators = info.getMessageTranslators();
								if (translators != null) {
									for (var item2 : translators) {
										if (item2.getId() == translatorId) {
											value = item2.getDisplay();
											break;
										}
									}
								}
							}

							if (value == null) {
								value = LocaleController.getString("LanmerexDefaultTranslatorName", R.string.LanmerexDefaultTranslatorName);
							}

							cell.setTextAndValue(name, value, true, true);
						} else if (Objects.equals(item, translatorAiItem)) {
							String name = LocaleController.getString("LanmerexTranslateAI", R.string.LanmerexTranslateAI);

							// Unlike the other two translator rows, a stored id that matches no AI
							// translator is replaced: the first listed one is shown at once and
							// saved through recyclerView.post, which runs the write after this
							// bind returns. A null id skips the lookup and shows the default AI
							// name.
							Integer translatorId = getAiTranslatorId();
							String value = null;
							var info = AppConfig.Companion.getInstance().getTranslatorConf();
							if (translatorId != null && info != null) {
								var correctTranslators = info.getCorrectTranslators();
								if (correctTranslators != null && !correctTranslators.isEmpty()) {
									boolean hasInitialise = false;
									for (var item2 : correctTranslators) {
										if (item2.getId() == translatorId) {
											value = item2.getDisplay();
											hasInitialise = true;
											break;
										}
									}

									//没有获取到保存的ai，直接保存一个进去
									if (!hasInitialise) {
										recyclerView.post(new Runnable() {
											@Override
											public void run() {
												TranslationController.getSelectedInstance().setAiTranslatorId(correctTranslators.get(0).getId()); // 如果上面匹配不到，那么取第一个，并且线程去保存一下
											}
										});
										value = correctTranslators.get(0).getDisplay();
									}
								}
							}

							if (value == null) {
								value = LocaleController.getString("LanmerexDefaultTranslatorAIName", R.string.LanmerexDefaultTranslatorAIName);
							}

							cell.setTextAndValue(name, value, true, true);
						}
					}
				};
			}

			private BaseViewHolder createSpacerHolder(Context context) {
				var view = new Space(context);
				view.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(10f)));
				return new BaseViewHolder(view);
			}

			private BaseViewHolder createSwitchHolder(Context context) {
				var header = new TextCheckCell(context);
				header.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
				header.setCheckBoxIcon(0);
				return new BaseViewHolder(header) {
					@Override
					public void onBindData(Object item) {
						bindSwitch((Integer) item);
					}

					// The final else binds autoSwitch; any other type-1 key not named above would
					// also get the auto-translate label and value.
					public void bindSwitch(Integer item) {
						super.onBindData(item);

						if (Objects.equals(item, preSwitch)) {
							header.setTextAndCheck(LocaleController.getString("LanmerexTranslatePreSwitch", R.string.LanmerexTranslatePreSwitch), isPreTranslateEnabled(), true);
						} else if (Objects.equals(item, singleSwitch)) {
							header.setTextAndCheck(LocaleController.getString("TranslateButtonSingle", R.string.TranslateButtonSingle), getContextValue(), true);
						} else if (Objects.equals(item, allSwitch)) {
							header.setTextAndCheck(LocaleController.getString("TranslateButtonAll", R.string.TranslateButtonAll), getChatValue(), true);
						} else if (Objects.equals(item, previewSwitch)) {
							header.setTextAndCheck(LocaleController.getString("LanmerexTranslatePreview", R.string.LanmerexTranslatePreview), getTranslationManager().isAutoTranslatePreview(), true);
						} else if (Objects.equals(item, webLinkSwitch)) {
							header.setTextAndCheck(LocaleController.getString("LanmerexTranslateWebLink", R.string.LanmerexTranslateWebLink), getTranslationManager().isAutoTranslateWebLink(), true);
						} else {
							header.setTextAndCheck(LocaleController.getString("TranslateButtonAuto", R.string.TranslateButtonAuto), isAutoTranslate(), true);
						}
					}
				};
			}

			private BaseViewHolder createHeaderHolder(Context context) {
				var header = new HeaderCell(context);
				header.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
				return new BaseViewHolder(header) {
					@Override
					public void onBindData(Object item) {
						bindHeader((Integer) item);
					}

					// The else branch covers ownAiHeader; a new header key needs its own branch
					// before it.
					public void bindHeader(Integer item) {
						super.onBindData(item);
						if (Objects.equals(item, preHeader)) {
							header.setText(LocaleController.getString("LanmerexTranslatePre", R.string.LanmerexTranslatePre));
						} else if (Objects.equals(item, messageHeader)) {
							header.setText(LocaleController.getString("LanmerexTranslateMessage", R.string.LanmerexTranslateMessage));
						} else if (Objects.equals(item, pageHeader)) {
							header.setText(LocaleController.getString("LanmerexTranslatePage", R.string.LanmerexTranslatePage));
						} else if (Objects.equals(item, translatorHeader)) {
							header.setText(LocaleController.getString("LanmerexTranslateTranslator", R.string.LanmerexTranslateTranslator));
						} else if (Objects.equals(item, showTypeHeader)) {
							header.setText(LocaleController.getString(R.string.TranslateShowType));
						} else {
							header.setText(LocaleController.getString("LanmerexOwnAI", R.string.LanmerexOwnAI));
						}
					}
				};
			}

			// 显示方式
			private BaseViewHolder createTypeSelectHolder(Context context) {
				// Content comes from bindDemoText, not from the key; displayModelItem is the only
				// type-5 row.
				var selectView = new TranslateTypeSelectView(context);
				selectView.setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(6), AndroidUtilities.dp(15), AndroidUtilities.dp(12));
				selectView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
				selectView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new BaseViewHolder(selectView) {
					@Override
					public void onBindData(Object item) {
						bindSelect((Integer) item);
					}

					public void bindSelect(Integer item) {
						super.onBindData(item);
						selectView.bindDemoText();
					}
				};
			}

			@Override
			protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
				// viewType is compared with the ids returned by registerSubViewTypeSelection
				// above.
				if (viewType == headerType) {
					return createHeaderHolder(parent.getContext());
				} else if (viewType == switchType) {
					return createSwitchHolder(parent.getContext());
				} else if (viewType == valueType) {
					return createValueHolder(parent.getContext());
				} else if (viewType == descriptionType) {
					return createDescriptionHolder(parent.getContext());
				} else if (viewType == selectorType) {
					return createTypeSelectHolder(parent.getContext());
				}
				// Fallback for any view type none of the five predicates claims, which in this
				// list is the spacer key with type 3.
				return createSpacerHolder(parent.getContext());
			}
		});

		RecyclerListView view = recyclerView;
		view.setClipToPadding(false);
		var layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		view.setLayoutManager(layoutManager);
		view.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray));
		view.setVerticalScrollBarEnabled(false);
		var defaultItemAnimator = new DefaultItemAnimator();
		defaultItemAnimator.setDurations(400L);
		defaultItemAnimator.setDelayAnimations(false);
		defaultItemAnimator.setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
		view.setItemAnimator(defaultItemAnimator);
		view.setAdapter(adapter);
		// Maps the clicked position back to its key. Switches store the inverted value and rebind
		// only their own row, value rows open the matching sub-screen, and a custom AI row opens
		// its bottom sheet. Any Throwable is swallowed without a message.
		view.setOnItemClickListener((view1, position) -> {
			try {
				var item = items.get(position);
				if (Objects.equals(item, preSwitch)) {
					boolean switchValue = !isPreTranslateEnabled();
					TranslationController.getSelectedInstance().setTranslatePre(switchValue);
					// updateSearchSettings is posted for the pre-translate, single and chat
					// switches, but not for the auto, preview or web-link switches.
					NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.updateSearchSettings);
					adapter.notifyItemChanged(position);
				} else if (Objects.equals(item, preTargetItem)) {
					var bundle = new Bundle();
					// Type 1 opens the target picker for the pre-translate target; targetItem
					// opens the same screen without a bundle.
					bundle.putInt("type", 1);
					presentFragment(new TranslateTargetActivity(bundle));
				} else if (Objects.equals(item, singleSwitch)) {
					// switchValue is the old state. Turning the switch on inserts
					// singleDisplayItem right after it, unless that row is already there; turning
					// it off removes the next row only if it is that item. In the default layout
					// the switch is at position 5, so the display row lands at 6, where
					// rebuildItems would put it.
					boolean switchValue = getContextValue();
					TranslationController.getSelectedInstance().setTranslateButton(!switchValue);
					NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.updateSearchSettings);
					adapter.notifyItemChanged(position);

					if (!switchValue) {
						if (items.size() <= position + 1 || !Objects.equals(items.get(position + 1), singleDisplayItem)) {
							items.add(position + 1, singleDisplayItem);
						}
					} else {
						if (items.size() > position + 1 && Objects.equals(items.get(position + 1), singleDisplayItem)) {
							items.remove(position + 1);
						}
					}
				} else if (Objects.equals(item, singleDisplayItem)) {
					presentFragment(new DisplayModelSelectActivity());
				} else if (Objects.equals(item, allSwitch)) {
					var option = !getChatValue();
					TranslationController.getSelectedInstance().setTranslateChatButton(option);
					adapter.notifyItemChanged(position);
					// Translations are switched off in all dialogs only when both the chat button
					// and auto-translate end up off.
					if (!TranslationController.getSelectedInstance().isTranslateChatButton() && !isAutoTranslate()) {
						TranslationController.getSelectedInstance().dialogsController.disableAllTranslations();
					}
					NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.updateSearchSettings);

				} else if (Objects.equals(item, autoSwitch)) {
					boolean switchValue = isAutoTranslate();
					LanguageSelectActivity.setAutoTranslate(!switchValue);
					adapter.notifyItemChanged(position);
				} else if (Objects.equals(item, targetItem)) {
					presentFragment(new TranslateTargetActivity());
				} else if (Objects.equals(item, restrictedItem)) {
					presentFragment(new RestrictedLanguagesSelectActivity());
				} else if (Objects.equals(item, previewSwitch)) {
					// The preview and web-link switches read and write through the lazily created
					// ArticleTranslationManager.
					boolean switchValue = !getTranslationManager().isAutoTranslatePreview();
					getTranslationManager().setAutoTranslatePreview(switchValue);
					adapter.notifyItemChanged(position);
				} else if (Objects.equals(item, translatorPreItem)) {
					// The selector types used are 1 for pre-translate, 0 for message and 2 for AI.
					// A row whose type canSelectTranslator rejects does nothing on click.
					if (TranslatorSelectActivity.canSelectTranslator(1)) {
						var bundle = new Bundle();
						bundle.putInt("type", 1);
						presentFragment(new TranslatorSelectActivity(bundle));
					}
				} else if (Objects.equals(item, translatorMessageItem)) {
					if (TranslatorSelectActivity.canSelectTranslator(0)) {
						var bundle = new Bundle();
						bundle.putInt("type", 0);
						presentFragment(new TranslatorSelectActivity(bundle));
					}
				} else if (Objects.equals(item, translatorAiItem)) {
					if (TranslatorSelectActivity.canSelectTranslator(2)) {
						var bundle = new Bundle();
						bundle.putInt("type", 2);
						presentFragment(new TranslatorSelectActivity(bundle));
					}
				} else if (item instanceof CustomAiInfo custom) {
					// The sheet gets an AiSheetCallback, so a successful result rebuilds the row
					// list and redraws every row.
					AddOwnAiBottomSheet addOwnAiBottomSheet = new AddOwnAiBottomSheet(custom.getAiType(), custom.getName(), false, LanguageTranslateSettingActivity.this, new AiSheetCallback(LanguageTranslateSettingActivity.this, adapter));
					addOwnAiBottomSheet.show();
				} else if (Objects.equals(item, webLinkSwitch)) {
					boolean switchValue = !getTranslationManager().isAutoTranslateWebLink();
					getTranslationManager().setAutoTranslateWebLink(switchValue);
					adapter.notifyItemChanged(position);
				}

			} catch (Throwable ignore) {

			}
		});
		// The rows are filled before items is bound to the adapter, so the first layout already
		// has all of them.
		rebuildItems();
		items.setAdapter(adapter);
		fragmentView = view;
		return fragmentView;
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		// A change to any of the three translator choices rebinds all rows so the translator
		// values refresh; the null check covers the time before an adapter is attached.
		if (id == NotificationCenter.translatorChange || id == NotificationCenter.preTranslatorChange || id == NotificationCenter.aiTranslatorChange) {
			RecyclerView.Adapter adapter = items.getAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onFragmentCreate() {
		// Must stay paired with the three removals in onFragmentDestroy.
		getNotificationCenter().addObserver(this, NotificationCenter.translatorChange);
		getNotificationCenter().addObserver(this, NotificationCenter.preTranslatorChange);
		getNotificationCenter().addObserver(this, NotificationCenter.aiTranslatorChange);
		return super.onFragmentCreate();
	}

	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		getNotificationCenter().removeObserver(this, NotificationCenter.translatorChange);
		getNotificationCenter().removeObserver(this, NotificationCenter.preTranslatorChange);
		getNotificationCenter().removeObserver(this, NotificationCenter.aiTranslatorChange);
	}

	@Override
	public void onInsets(int left, int top, int right, int bottom) {
		if (recyclerView != null) {
			// The top padding is dropped and the bottom inset becomes bottom padding; with
			// clipToPadding off, rows still scroll through that area.
			recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView.getPaddingRight(), bottom);
			recyclerView.setClipToPadding(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds rows without calling rebuildItems, so values changed on sub-screens show on
		// return while the set of rows stays as it was.
		RecyclerView.Adapter adapter = items.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean isSupportEdgeToEdge() {
		// Edge-to-edge is on; onInsets supplies the matching bottom padding.
		return true;
	}
}
