package com.solrovia.resmodule;

public final class R {
    public static final class styleable {
		/**
		 * Attributes that can be used with a CalendarPickerView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CalendarPickerView_android_background android:background}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CalendarPickerView_tsquare_dayBackground tsquare_dayBackground}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CalendarPickerView_tsquare_dayTextColor tsquare_dayTextColor}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CalendarPickerView_tsquare_displayHeader tsquare_displayHeader}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CalendarPickerView_tsquare_dividerColor tsquare_dividerColor}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CalendarPickerView_tsquare_headerTextColor tsquare_headerTextColor}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CalendarPickerView_tsquare_titleTextColor tsquare_titleTextColor}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #CalendarPickerView_android_background
		 * @see #CalendarPickerView_tsquare_dayBackground
		 * @see #CalendarPickerView_tsquare_dayTextColor
		 * @see #CalendarPickerView_tsquare_displayHeader
		 * @see #CalendarPickerView_tsquare_dividerColor
		 * @see #CalendarPickerView_tsquare_headerTextColor
		 * @see #CalendarPickerView_tsquare_titleTextColor
		 */
		public static final int[] CalendarPickerView = { 16842964,
				2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
				2130771983 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#background}
		 * attribute's value can be found in the {@link #CalendarPickerView}
		 * array.
		 * 
		 * <p>
		 * May be a color value, in the form of "
		 * <code>#<i>rgb</i></code>", "
		 * <code>#<i>argb</i></code>", "
		 * <code>#<i>rrggbb</i></code>", or "
		 * <code>#<i>aarrggbb</i></code>".
		 * 
		 * <p>
		 * May be a reference to another resource, in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or
		 * "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
		 * 
		 * <p>
		 * May be a generic theme attribute, in the form
		 * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
		 * 
		 * 
		 * @attr name android:background
		 */
		public static final int CalendarPickerView_android_background = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tsquare_dividerColor}
		 * attribute's value can be found in the {@link #CalendarPickerView}
		 * array.
		 * 
		 * <p>
		 * May be a color value, in the form of "
		 * <code>#<i>rgb</i></code>", "
		 * <code>#<i>argb</i></code>", "
		 * <code>#<i>rrggbb</i></code>", or "
		 * <code>#<i>aarrggbb</i></code>".
		 * 
		 * <p>
		 * May be a reference to another resource, in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or
		 * "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_dividerColor
		 */
		public static final int CalendarPickerView_tsquare_dividerColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_dayBackground} attribute's value can be found
		 * in the {@link #CalendarPickerView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_dayBackground
		 */
		public static final int CalendarPickerView_tsquare_dayBackground = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_dayTextColor} attribute's value can be found
		 * in the {@link #CalendarPickerView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_dayTextColor
		 */
		public static final int CalendarPickerView_tsquare_dayTextColor = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_titleTextColor} attribute's value can be found
		 * in the {@link #CalendarPickerView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_titleTextColor
		 */
		public static final int CalendarPickerView_tsquare_titleTextColor = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_displayHeader} attribute's value can be found
		 * in the {@link #CalendarPickerView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_displayHeader
		 */
		public static final int CalendarPickerView_tsquare_displayHeader = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_headerTextColor} attribute's value can be
		 * found in the {@link #CalendarPickerView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_headerTextColor
		 */
		public static final int CalendarPickerView_tsquare_headerTextColor = 6;
		/**
		 * Attributes that can be used with a CircleWaveView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleWaveView_centerAlign com.solrovia.resmodule:centerAlign}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleWaveView_centerPaddingBottom com.solrovia.resmodule:centerPaddingBottom}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleWaveView_isInsideToOutside com.solrovia.resmodule:isInsideToOutside}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleWaveView_isUseHalo com.solrovia.resmodule:isUseHalo}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleWaveView_maxRadius com.solrovia.resmodule:maxRadius}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleWaveView_waveColor com.solrovia.resmodule:waveColor}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleWaveView_waveInterval com.solrovia.resmodule:waveInterval}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #CircleWaveView_centerAlign
		 * @see #CircleWaveView_centerPaddingBottom
		 * @see #CircleWaveView_isInsideToOutside
		 * @see #CircleWaveView_isUseHalo
		 * @see #CircleWaveView_maxRadius
		 * @see #CircleWaveView_waveColor
		 * @see #CircleWaveView_waveInterval
		 */
		public static final int[] CircleWaveView = { 2130771987, 2130771988,
				2130771989, 2130771990, 2130771991, 2130771992, 2130771993 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #centerAlign} attribute's value can be found in the
		 * {@link #CircleWaveView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:centerAlign
		 */
		public static final int CircleWaveView_centerAlign = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #centerPaddingBottom} attribute's value can be found
		 * in the {@link #CircleWaveView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:centerPaddingBottom
		 */
		public static final int CircleWaveView_centerPaddingBottom = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #isInsideToOutside} attribute's value can be found
		 * in the {@link #CircleWaveView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:isInsideToOutside
		 */
		public static final int CircleWaveView_isInsideToOutside = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #isUseHalo} attribute's value can be found in the
		 * {@link #CircleWaveView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:isUseHalo
		 */
		public static final int CircleWaveView_isUseHalo = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #maxRadius} attribute's value can be found in the
		 * {@link #CircleWaveView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:maxRadius
		 */
		public static final int CircleWaveView_maxRadius = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #waveColor} attribute's value can be found in the
		 * {@link #CircleWaveView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:waveColor
		 */
		public static final int CircleWaveView_waveColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #waveInterval} attribute's value can be found in the
		 * {@link #CircleWaveView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:waveInterval
		 */
		public static final int CircleWaveView_waveInterval = 1;
		/**
		 * Attributes that can be used with a GifTextureView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #GifTextureView_gifSource com.solrovia.resmodule:gifSource}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #GifTextureView_isOpaque com.solrovia.resmodule:isOpaque}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #GifTextureView_gifSource
		 * @see #GifTextureView_isOpaque
		 */
		public static final int[] GifTextureView = { 2130772035, 2130772036 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #gifSource} attribute's value can be found in the
		 * {@link #GifTextureView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:gifSource
		 */
		public static final int GifTextureView_gifSource = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #isOpaque} attribute's value can be found in the
		 * {@link #GifTextureView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:isOpaque
		 */
		public static final int GifTextureView_isOpaque = 1;
		/**
		 * Attributes that can be used with a GifView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #GifView_freezesAnimation com.solrovia.resmodule:freezesAnimation}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #GifView_freezesAnimation
		 */
		public static final int[] GifView = { 2130772037, 2130772038,
				2130772039 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #freezesAnimation} attribute's value can be found in
		 * the {@link #GifView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:freezesAnimation
		 */
		public static final int GifView_freezesAnimation = 0;
		/**
		 * Attributes that can be used with a LoadingView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #LoadingView_loadingText com.solrovia.resmodule:loadingText}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #LoadingView_loadingTextAppearance com.solrovia.resmodule:loadingTextAppearance}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #LoadingView_loadingText
		 * @see #LoadingView_loadingTextAppearance
		 */
		public static final int[] LoadingView = { 2130772043, 2130772044 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #loadingText} attribute's value can be found in the
		 * {@link #LoadingView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:loadingText
		 */
		public static final int LoadingView_loadingText = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #loadingTextAppearance} attribute's value can be found
		 * in the {@link #LoadingView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:loadingTextAppearance
		 */
		public static final int LoadingView_loadingTextAppearance = 1;
		/**
		 * Attributes that can be used with a MultiDirectionSlidingDrawer.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MultiDirectionSlidingDrawer_allowSingleTap com.solrovia.resmodule:allowSingleTap}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MultiDirectionSlidingDrawer_animateOnClick com.solrovia.resmodule:animateOnClick}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MultiDirectionSlidingDrawer_bottomOffset com.solrovia.resmodule:bottomOffset}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MultiDirectionSlidingDrawer_content com.solrovia.resmodule:content}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MultiDirectionSlidingDrawer_direction com.solrovia.resmodule:direction}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MultiDirectionSlidingDrawer_handle com.solrovia.resmodule:handle}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MultiDirectionSlidingDrawer_topOffset com.solrovia.resmodule:topOffset}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #MultiDirectionSlidingDrawer_allowSingleTap
		 * @see #MultiDirectionSlidingDrawer_animateOnClick
		 * @see #MultiDirectionSlidingDrawer_bottomOffset
		 * @see #MultiDirectionSlidingDrawer_content
		 * @see #MultiDirectionSlidingDrawer_direction
		 * @see #MultiDirectionSlidingDrawer_handle
		 * @see #MultiDirectionSlidingDrawer_topOffset
		 */
		public static final int[] MultiDirectionSlidingDrawer = { 2130771972,
				2130772048, 2130772049, 2130772050, 2130772051, 2130772052,
				2130772053 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #allowSingleTap} attribute's value can be found in the
		 * {@link #MultiDirectionSlidingDrawer} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:allowSingleTap
		 */
		public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #animateOnClick} attribute's value can be found in
		 * the {@link #MultiDirectionSlidingDrawer} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:animateOnClick
		 */
		public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #bottomOffset} attribute's value can be found in the
		 * {@link #MultiDirectionSlidingDrawer} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:bottomOffset
		 */
		public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #content} attribute's value can be found in the
		 * {@link #MultiDirectionSlidingDrawer} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:content
		 */
		public static final int MultiDirectionSlidingDrawer_content = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #direction} attribute's
		 * value can be found in the {@link #MultiDirectionSlidingDrawer}
		 * array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:direction
		 */
		public static final int MultiDirectionSlidingDrawer_direction = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #handle} attribute's value can be found in the
		 * {@link #MultiDirectionSlidingDrawer} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:handle
		 */
		public static final int MultiDirectionSlidingDrawer_handle = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #topOffset} attribute's value can be found in the
		 * {@link #MultiDirectionSlidingDrawer} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:topOffset
		 */
		public static final int MultiDirectionSlidingDrawer_topOffset = 4;
		/**
		 * Attributes that can be used with a PtrClassicHeader.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrClassicHeader_ptr_rotate_ani_time com.solrovia.resmodule:ptr_rotate_ani_time}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #PtrClassicHeader_ptr_rotate_ani_time
		 */
		public static final int[] PtrClassicHeader = { 2130772067 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_rotate_ani_time} attribute's value can be found
		 * in the {@link #PtrClassicHeader} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:ptr_rotate_ani_time
		 */
		public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
		/**
		 * Attributes that can be used with a PtrFrameLayout.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrFrameLayout_ptr_content com.solrovia.resmodule:ptr_content}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrFrameLayout_ptr_duration_to_close com.solrovia.resmodule:ptr_duration_to_close}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrFrameLayout_ptr_duration_to_close_header com.solrovia.resmodule:ptr_duration_to_close_header}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrFrameLayout_ptr_header com.solrovia.resmodule:ptr_header}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrFrameLayout_ptr_keep_header_when_refresh com.solrovia.resmodule:ptr_keep_header_when_refresh}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrFrameLayout_ptr_pull_to_fresh com.solrovia.resmodule:ptr_pull_to_fresh}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrFrameLayout_ptr_ratio_of_header_height_to_refresh com.solrovia.resmodule:ptr_ratio_of_header_height_to_refresh}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #PtrFrameLayout_ptr_resistance com.solrovia.resmodule:ptr_resistance}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #PtrFrameLayout_ptr_content
		 * @see #PtrFrameLayout_ptr_duration_to_close
		 * @see #PtrFrameLayout_ptr_duration_to_close_header
		 * @see #PtrFrameLayout_ptr_header
		 * @see #PtrFrameLayout_ptr_keep_header_when_refresh
		 * @see #PtrFrameLayout_ptr_pull_to_fresh
		 * @see #PtrFrameLayout_ptr_ratio_of_header_height_to_refresh
		 * @see #PtrFrameLayout_ptr_resistance
		 */
		public static final int[] PtrFrameLayout = { 2130772068, 2130772069,
				2130772070, 2130772071, 2130772072, 2130772073, 2130772074,
				2130772075 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_content} attribute's value can be found in the
		 * {@link #PtrFrameLayout} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:ptr_content
		 */
		public static final int PtrFrameLayout_ptr_content = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_duration_to_close} attribute's value can be
		 * found in the {@link #PtrFrameLayout} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:ptr_duration_to_close
		 */
		public static final int PtrFrameLayout_ptr_duration_to_close = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_duration_to_close_header} attribute's value can
		 * be found in the {@link #PtrFrameLayout} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:ptr_duration_to_close_header
		 */
		public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_header} attribute's value can be found in the
		 * {@link #PtrFrameLayout} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:ptr_header
		 */
		public static final int PtrFrameLayout_ptr_header = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_keep_header_when_refresh} attribute's value can
		 * be found in the {@link #PtrFrameLayout} array.
		 * 
		 * 
		 * @attr name
		 *       com.solrovia.resmodule:ptr_keep_header_when_refresh
		 */
		public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_pull_to_fresh} attribute's value can be found
		 * in the {@link #PtrFrameLayout} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:ptr_pull_to_fresh
		 */
		public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_ratio_of_header_height_to_refresh} attribute's
		 * value can be found in the {@link #PtrFrameLayout} array.
		 * 
		 * 
		 * @attr name
		 *       com.solrovia.resmodule:ptr_ratio_of_header_height_to_refresh
		 */
		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #ptr_resistance} attribute's value can be found in
		 * the {@link #PtrFrameLayout} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:ptr_resistance
		 */
		public static final int PtrFrameLayout_ptr_resistance = 2;
		/**
		 * Attributes that can be used with a RoundImageViewByXfermode.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundImageViewByXfermode_borderRadius com.solrovia.resmodule:borderRadius}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundImageViewByXfermode_type com.solrovia.resmodule:type}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #RoundImageViewByXfermode_borderRadius
		 * @see #RoundImageViewByXfermode_type
		 */
		public static final int[] RoundImageViewByXfermode = { 2130771968,
				2130771974 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #borderRadius} attribute's value can be found in the
		 * {@link #RoundImageViewByXfermode} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:borderRadius
		 */
		public static final int RoundImageViewByXfermode_borderRadius = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #type} attribute's value can be found in the
		 * {@link #RoundImageViewByXfermode} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:type
		 */
		public static final int RoundImageViewByXfermode_type = 1;
		/**
		 * Attributes that can be used with a RoundedImageView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_android_scaleType android:scaleType}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_border_color com.solrovia.resmodule:riv_border_color}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_border_width com.solrovia.resmodule:riv_border_width}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_corner_radius com.solrovia.resmodule:riv_corner_radius}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_corner_radius_bottom_left com.solrovia.resmodule:riv_corner_radius_bottom_left}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_corner_radius_bottom_right com.solrovia.resmodule:riv_corner_radius_bottom_right}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_corner_radius_top_left com.solrovia.resmodule:riv_corner_radius_top_left}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_corner_radius_top_right com.solrovia.resmodule:riv_corner_radius_top_right}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_mutate_background com.solrovia.resmodule:riv_mutate_background}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_oval com.solrovia.resmodule:riv_oval}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_tile_mode com.solrovia.resmodule:riv_tile_mode}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_tile_mode_x com.solrovia.resmodule:riv_tile_mode_x}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RoundedImageView_riv_tile_mode_y com.solrovia.resmodule:riv_tile_mode_y}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #RoundedImageView_android_scaleType
		 * @see #RoundedImageView_riv_border_color
		 * @see #RoundedImageView_riv_border_width
		 * @see #RoundedImageView_riv_corner_radius
		 * @see #RoundedImageView_riv_corner_radius_bottom_left
		 * @see #RoundedImageView_riv_corner_radius_bottom_right
		 * @see #RoundedImageView_riv_corner_radius_top_left
		 * @see #RoundedImageView_riv_corner_radius_top_right
		 * @see #RoundedImageView_riv_mutate_background
		 * @see #RoundedImageView_riv_oval
		 * @see #RoundedImageView_riv_tile_mode
		 * @see #RoundedImageView_riv_tile_mode_x
		 * @see #RoundedImageView_riv_tile_mode_y
		 */
		public static final int[] RoundedImageView = { 16843037, 2130772083,
				2130772084, 2130772085, 2130772086, 2130772087, 2130772088,
				2130772089, 2130772090, 2130772091, 2130772092, 2130772093,
				2130772094 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_scaleType} attribute's value can be found
		 * in the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name android:scaleType
		 */
		public static final int RoundedImageView_android_scaleType = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_border_color} attribute's value can be found in
		 * the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_border_color
		 */
		public static final int RoundedImageView_riv_border_color = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_border_width} attribute's value can be found in
		 * the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_border_width
		 */
		public static final int RoundedImageView_riv_border_width = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_corner_radius} attribute's value can be found
		 * in the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_corner_radius
		 */
		public static final int RoundedImageView_riv_corner_radius = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_corner_radius_bottom_left} attribute's value can
		 * be found in the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_corner_radius_bottom_left
		 */
		public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_corner_radius_bottom_right} attribute's value
		 * can be found in the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name
		 *       com.solrovia.resmodule:riv_corner_radius_bottom_right
		 */
		public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_corner_radius_top_left} attribute's value can
		 * be found in the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_corner_radius_top_left
		 */
		public static final int RoundedImageView_riv_corner_radius_top_left = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_corner_radius_top_right} attribute's value can
		 * be found in the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_corner_radius_top_right
		 */
		public static final int RoundedImageView_riv_corner_radius_top_right = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_mutate_background} attribute's value can be
		 * found in the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_mutate_background
		 */
		public static final int RoundedImageView_riv_mutate_background = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_oval} attribute's value can be found in the
		 * {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_oval
		 */
		public static final int RoundedImageView_riv_oval = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_tile_mode} attribute's value can be found in
		 * the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_tile_mode
		 */
		public static final int RoundedImageView_riv_tile_mode = 10;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_tile_mode_x} attribute's value can be found in
		 * the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_tile_mode_x
		 */
		public static final int RoundedImageView_riv_tile_mode_x = 11;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #riv_tile_mode_y} attribute's value can be found in
		 * the {@link #RoundedImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:riv_tile_mode_y
		 */
		public static final int RoundedImageView_riv_tile_mode_y = 12;
		/**
		 * Attributes that can be used with a SlidingMenu.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SlidingMenu_rightPadding com.solrovia.resmodule:rightPadding}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #SlidingMenu_rightPadding
		 */
		public static final int[] SlidingMenu = { 2130771973 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #rightPadding} attribute's value can be found in the
		 * {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:rightPadding
		 */
		public static final int SlidingMenu_rightPadding = 0;
		/**
		 * Attributes that can be used with a StickyListHeadersListView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_cacheColorHint android:cacheColorHint}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_choiceMode android:choiceMode}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_clipToPadding android:clipToPadding}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_divider android:divider}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_dividerHeight android:dividerHeight}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_drawSelectorOnTop android:drawSelectorOnTop}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_fadingEdgeLength android:fadingEdgeLength}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_fastScrollAlwaysVisible android:fastScrollAlwaysVisible}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_fastScrollEnabled android:fastScrollEnabled}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_listSelector android:listSelector}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_overScrollMode android:overScrollMode}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_padding android:padding}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_paddingBottom android:paddingBottom}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_paddingLeft android:paddingLeft}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_paddingRight android:paddingRight}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_paddingTop android:paddingTop}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_requiresFadingEdge android:requiresFadingEdge}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_scrollbarStyle android:scrollbarStyle}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_scrollbars android:scrollbars}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_scrollingCache android:scrollingCache}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_android_transcriptMode android:transcriptMode}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_hasStickyHeaders com.solrovia.resmodule:hasStickyHeaders}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyListHeadersListView_isDrawingListUnderStickyHeader com.solrovia.resmodule:isDrawingListUnderStickyHeader}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #StickyListHeadersListView_android_cacheColorHint
		 * @see #StickyListHeadersListView_android_choiceMode
		 * @see #StickyListHeadersListView_android_clipToPadding
		 * @see #StickyListHeadersListView_android_divider
		 * @see #StickyListHeadersListView_android_dividerHeight
		 * @see #StickyListHeadersListView_android_drawSelectorOnTop
		 * @see #StickyListHeadersListView_android_fadingEdgeLength
		 * @see #StickyListHeadersListView_android_fastScrollAlwaysVisible
		 * @see #StickyListHeadersListView_android_fastScrollEnabled
		 * @see #StickyListHeadersListView_android_listSelector
		 * @see #StickyListHeadersListView_android_overScrollMode
		 * @see #StickyListHeadersListView_android_padding
		 * @see #StickyListHeadersListView_android_paddingBottom
		 * @see #StickyListHeadersListView_android_paddingLeft
		 * @see #StickyListHeadersListView_android_paddingRight
		 * @see #StickyListHeadersListView_android_paddingTop
		 * @see #StickyListHeadersListView_android_requiresFadingEdge
		 * @see #StickyListHeadersListView_android_scrollbarStyle
		 * @see #StickyListHeadersListView_android_scrollbars
		 * @see #StickyListHeadersListView_android_scrollingCache
		 * @see #StickyListHeadersListView_android_transcriptMode
		 * @see #StickyListHeadersListView_hasStickyHeaders
		 * @see #StickyListHeadersListView_isDrawingListUnderStickyHeader
		 */
		public static final int[] StickyListHeadersListView = { 16842879,
				16842965, 16842966, 16842967, 16842968, 16842969,
				16842974, 16842976, 16842987, 16843003, 16843004,
				16843006, 16843008, 16843009, 16843049, 16843050,
				16843051, 16843302, 16843457, 16843573, 16843685,
				2130772105, 2130772106 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_cacheColorHint} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:cacheColorHint
		 */
		public static final int StickyListHeadersListView_android_cacheColorHint = 13;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_choiceMode} attribute's value can be found
		 * in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:choiceMode
		 */
		public static final int StickyListHeadersListView_android_choiceMode = 16;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_clipToPadding} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:clipToPadding
		 */
		public static final int StickyListHeadersListView_android_clipToPadding = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_divider} attribute's value can be found in
		 * the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:divider
		 */
		public static final int StickyListHeadersListView_android_divider = 14;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_dividerHeight} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:dividerHeight
		 */
		public static final int StickyListHeadersListView_android_dividerHeight = 15;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_drawSelectorOnTop} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:drawSelectorOnTop
		 */
		public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_fadingEdgeLength} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:fadingEdgeLength
		 */
		public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_fastScrollAlwaysVisible} attribute's value
		 * can be found in the {@link #StickyListHeadersListView}
		 * array.
		 * 
		 * 
		 * @attr name android:fastScrollAlwaysVisible
		 */
		public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_fastScrollEnabled} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:fastScrollEnabled
		 */
		public static final int StickyListHeadersListView_android_fastScrollEnabled = 17;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_listSelector} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:listSelector
		 */
		public static final int StickyListHeadersListView_android_listSelector = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_overScrollMode} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:overScrollMode
		 */
		public static final int StickyListHeadersListView_android_overScrollMode = 18;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_padding} attribute's value can be found in
		 * the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:padding
		 */
		public static final int StickyListHeadersListView_android_padding = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_paddingBottom} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:paddingBottom
		 */
		public static final int StickyListHeadersListView_android_paddingBottom = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_paddingLeft} attribute's value can be found
		 * in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:paddingLeft
		 */
		public static final int StickyListHeadersListView_android_paddingLeft = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_paddingRight} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:paddingRight
		 */
		public static final int StickyListHeadersListView_android_paddingRight = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_paddingTop} attribute's value can be found
		 * in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:paddingTop
		 */
		public static final int StickyListHeadersListView_android_paddingTop = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_requiresFadingEdge} attribute's value can
		 * be found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:requiresFadingEdge
		 */
		public static final int StickyListHeadersListView_android_requiresFadingEdge = 20;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_scrollbarStyle} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:scrollbarStyle
		 */
		public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_scrollbars} attribute's value can be found
		 * in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:scrollbars
		 */
		public static final int StickyListHeadersListView_android_scrollbars = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_scrollingCache} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:scrollingCache
		 */
		public static final int StickyListHeadersListView_android_scrollingCache = 11;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #android_transcriptMode} attribute's value can be
		 * found in the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name android:transcriptMode
		 */
		public static final int StickyListHeadersListView_android_transcriptMode = 12;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #hasStickyHeaders} attribute's value can be found in
		 * the {@link #StickyListHeadersListView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:hasStickyHeaders
		 */
		public static final int StickyListHeadersListView_hasStickyHeaders = 21;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #isDrawingListUnderStickyHeader} attribute's value
		 * can be found in the {@link #StickyListHeadersListView}
		 * array.
		 * 
		 * 
		 * @attr name
		 *       com.solrovia.resmodule:isDrawingListUnderStickyHeader
		 */
		public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;
		/**
		 * Attributes that can be used with a StickyScrollView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyScrollView_stuckShadowDrawable com.solrovia.resmodule:stuckShadowDrawable}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #StickyScrollView_stuckShadowHeight com.solrovia.resmodule:stuckShadowHeight}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #StickyScrollView_stuckShadowDrawable
		 * @see #StickyScrollView_stuckShadowHeight
		 */
		public static final int[] StickyScrollView = { 2130772107, 2130772108 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #stuckShadowDrawable} attribute's value can be found
		 * in the {@link #StickyScrollView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:stuckShadowDrawable
		 */
		public static final int StickyScrollView_stuckShadowDrawable = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #stuckShadowHeight} attribute's value can be found
		 * in the {@link #StickyScrollView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:stuckShadowHeight
		 */
		public static final int StickyScrollView_stuckShadowHeight = 0;
		/**
		 * Attributes that can be used with a TabPageIndicator.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TabPageIndicator_cursorClickable com.solrovia.resmodule:cursorClickable}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TabPageIndicator_cursorColor com.solrovia.resmodule:cursorColor}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TabPageIndicator_cursorIsWide com.solrovia.resmodule:cursorIsWide}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #TabPageIndicator_cursorClickable
		 * @see #TabPageIndicator_cursorColor
		 * @see #TabPageIndicator_cursorIsWide
		 */
		public static final int[] TabPageIndicator = { 2130772130, 2130772131,
				2130772132 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #cursorClickable} attribute's value can be found in
		 * the {@link #TabPageIndicator} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:cursorClickable
		 */
		public static final int TabPageIndicator_cursorClickable = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #cursorColor} attribute's value can be found in the
		 * {@link #TabPageIndicator} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:cursorColor
		 */
		public static final int TabPageIndicator_cursorColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #cursorIsWide} attribute's value can be found in the
		 * {@link #TabPageIndicator} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:cursorIsWide
		 */
		public static final int TabPageIndicator_cursorIsWide = 1;
		/**
		 * Attributes that can be used with a TintableImageView.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TintableImageView_tint com.solrovia.resmodule:tint}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #TintableImageView_tint
		 */
		public static final int[] TintableImageView = { 2130772133 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tint} attribute's value can be found in the
		 * {@link #TintableImageView} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tint
		 */
		public static final int TintableImageView_tint = 0;
		/**
		 * Attributes that can be used with a calendar_cell.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #calendar_cell_tsquare_state_current_month com.solrovia.resmodule:tsquare_state_current_month}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #calendar_cell_tsquare_state_highlighted com.solrovia.resmodule:tsquare_state_highlighted}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #calendar_cell_tsquare_state_range_first com.solrovia.resmodule:tsquare_state_range_first}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #calendar_cell_tsquare_state_range_last com.solrovia.resmodule:tsquare_state_range_last}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #calendar_cell_tsquare_state_range_middle com.solrovia.resmodule:tsquare_state_range_middle}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #calendar_cell_tsquare_state_selectable com.solrovia.resmodule:tsquare_state_selectable}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #calendar_cell_tsquare_state_today com.solrovia.resmodule:tsquare_state_today}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #calendar_cell_tsquare_state_current_month
		 * @see #calendar_cell_tsquare_state_highlighted
		 * @see #calendar_cell_tsquare_state_range_first
		 * @see #calendar_cell_tsquare_state_range_last
		 * @see #calendar_cell_tsquare_state_range_middle
		 * @see #calendar_cell_tsquare_state_selectable
		 * @see #calendar_cell_tsquare_state_today
		 */
		public static final int[] calendar_cell = { 2130772142, 2130772143,
				2130772144, 2130772145, 2130772146, 2130772147, 2130772148 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_state_current_month} attribute's value can
		 * be found in the {@link #calendar_cell} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_state_current_month
		 */
		public static final int calendar_cell_tsquare_state_current_month = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_state_highlighted} attribute's value can be
		 * found in the {@link #calendar_cell} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_state_highlighted
		 */
		public static final int calendar_cell_tsquare_state_highlighted = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_state_range_first} attribute's value can be
		 * found in the {@link #calendar_cell} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_state_range_first
		 */
		public static final int calendar_cell_tsquare_state_range_first = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_state_range_last} attribute's value can be
		 * found in the {@link #calendar_cell} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_state_range_last
		 */
		public static final int calendar_cell_tsquare_state_range_last = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_state_range_middle} attribute's value can be
		 * found in the {@link #calendar_cell} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_state_range_middle
		 */
		public static final int calendar_cell_tsquare_state_range_middle = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_state_selectable} attribute's value can be
		 * found in the {@link #calendar_cell} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_state_selectable
		 */
		public static final int calendar_cell_tsquare_state_selectable = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #tsquare_state_today} attribute's value can be found
		 * in the {@link #calendar_cell} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:tsquare_state_today
		 */
		public static final int calendar_cell_tsquare_state_today = 2;
		/**
		 * Attributes that can be used with a libui_ColorfulProgressBar.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #libui_ColorfulProgressBar_libui_arrow_anim com.solrovia.resmodule:libui_arrow_anim}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #libui_ColorfulProgressBar_libui_cpb_corner com.solrovia.resmodule:libui_cpb_corner}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #libui_ColorfulProgressBar_libui_arrow_anim
		 * @see #libui_ColorfulProgressBar_libui_cpb_corner
		 */
		public static final int[] libui_ColorfulProgressBar = { 2130772168,
				2130772169 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #libui_arrow_anim} attribute's value can be found in
		 * the {@link #libui_ColorfulProgressBar} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:libui_arrow_anim
		 */
		public static final int libui_ColorfulProgressBar_libui_arrow_anim = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #libui_cpb_corner} attribute's value can be found in
		 * the {@link #libui_ColorfulProgressBar} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:libui_cpb_corner
		 */
		public static final int libui_ColorfulProgressBar_libui_cpb_corner = 0;
		/**
		 * Attributes that can be used with a libui_RotateProgress.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #libui_RotateProgress_libui_height com.solrovia.resmodule:libui_height}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #libui_RotateProgress_libui_progress_width com.solrovia.resmodule:libui_progress_width}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #libui_RotateProgress_libui_width com.solrovia.resmodule:libui_width}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #libui_RotateProgress_libui_height
		 * @see #libui_RotateProgress_libui_progress_width
		 * @see #libui_RotateProgress_libui_width
		 */
		public static final int[] libui_RotateProgress = { 2130772170,
				2130772171, 2130772172 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #libui_height} attribute's value can be found in the
		 * {@link #libui_RotateProgress} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:libui_height
		 */
		public static final int libui_RotateProgress_libui_height = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #libui_progress_width} attribute's value can be found
		 * in the {@link #libui_RotateProgress} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:libui_progress_width
		 */
		public static final int libui_RotateProgress_libui_progress_width = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link #libui_width} attribute's value can be found in the
		 * {@link #libui_RotateProgress} array.
		 * 
		 * 
		 * @attr name com.solrovia.resmodule:libui_width
		 */
		public static final int libui_RotateProgress_libui_width = 0;
    }
    public static final class anim {
		public static final int clean_scaning_item = 2130968609;
		public static final int clean_trash_cleanend_breath = 2130968610;
		public static final int fade_in = 2130968611;
		public static final int fade_out = 2130968612;
		public static final int libui_accelerate_interpolator = 2130968620;
		public static final int libui_bottom_dialog_enter = 2130968621;
		public static final int libui_bottom_dialog_exit = 2130968622;
		public static final int loading_ring = 2130968623;
		public static final int push_bottom_in = 2130968624;
		public static final int push_bottom_out = 2130968625;
		public static final int push_middle_stop = 2130968626;
		public static final int push_right_in = 2130968627;
		public static final int push_right_out = 2130968628;
		public static final int push_top_in = 2130968629;
		public static final int push_top_out = 2130968630;
		public static final int rotate_45_degree_clockwise = 2130968631;
		public static final int rotate_45_degree_counterclockwise = 2130968632;
		public static final int security_item_scanning_rotate = 2130968633;
		public static final int security_scanning_rotate = 2130968634;
		public static final int slide_right_over = 2130968640;
		public static final int speedup_center_rotate = 2130968641;
		public static final int speedup_loading_rotate = 2130968642;
		public static final int speedup_outside_rotate = 2130968643;
		public static final int translate_in_from_left = 2130968644;
		public static final int translate_out_from_left = 2130968645;
		public static final int try_loading = 2130968646;
		public static final int umeng_fb_dialog_enter_anim = 2130968647;
		public static final int umeng_fb_dialog_exit_anim = 2130968648;
		public static final int update_loading_progressbar_anim = 2130968651;
		public static final int webview_scale = 2130968652;
    }
    public static final class style {
		public static final int ActiveDialog = 2131361800;
		public static final int ActivityAnimation = 2131361801;
		public static final int ActivityTheme = 2131361802;
		public static final int AddSubActivityAnimation = 2131361803;
		public static final int AnimationPreview = 2131361805;
		public static final int AppTheme = 2131361792;
		public static final int AppThemeFullTheme = 2131361806;
		public static final int BottomDialogAnimation = 2131361807;
		public static final int CalendarCell = 2131361808;
		public static final int CalendarCell_CalendarDate = 2131361809;
		public static final int CalendarCell_DayHeader = 2131361810;
		public static final int CalendarTitle = 2131361811;
		public static final int CardViewDivider = 2131361812;
		public static final int CardViewPadding = 2131361813;
		public static final int CommonTheme = 2131361814;
		public static final int CommonTheme_NoTitleBar = 2131361815;
		public static final int DialogTheme = 2131361820;
		public static final int DiscoverListViewDivider = 2131361793;
		public static final int DiscoverListViewDivider16 = 2131361794;
		public static final int DiscoverListViewDividerForJoke = 2131361795;
		public static final int MainActivityTheme = 2131361822;
		public static final int MyAccountItemDivider = 2131361796;
		public static final int NewsTopicModuleButton = 2131361823;
		public static final int NoTitle = 2131361824;
		public static final int NoTitleNoAnimation = 2131361825;
		public static final int NoTitleNoAnimationBackgroundCommon = 2131361826;
		public static final int PopupAnimation = 2131361829;
		public static final int RecommendSubDialogStyle = 2131361833;
		public static final int TopDownSlideTheme = 2131361850;
		public static final int Transparent = 2131361851;
		public static final int bottomDialogTitle = 2131361859;
		public static final int centerDialogTitle = 2131361861;
		public static final int commonButton = 2131361863;
		public static final int commonCancelButton = 2131361864;
		public static final int commonCheckBox = 2131361865;
		public static final int commonProgressBar = 2131361866;
		public static final int commonTextView = 2131361867;
		public static final int commonTheme_Dialog = 2131361868;
		public static final int customCenterDialogCancel = 2131361869;
		public static final int customCenterDialogMessage = 2131361870;
		public static final int customDialogMessage = 2131361871;
		public static final int customNightCenterDialogMessage = 2131361872;
		public static final int dialog_divider = 2131361873;
		public static final int dialog_divider_vertical = 2131361874;
		public static final int dislikeNewsStyleNormal = 2131361875;
		public static final int dislikeNewsStylePress = 2131361876;
		public static final int downloadButton = 2131361877;
		public static final int libui_BDTheme_Dialog_BottomDialog = 2131361884;
		public static final int libui_BDTheme_Dialog_Noframe = 2131361885;
		public static final int libui_CustomDialogMessage = 2131361886;
		public static final int libui_CustomDialogTitle = 2131361887;
		public static final int libui_titlebar_text_style = 2131361888;
		public static final int notification_backgroud = 2131361895;
		public static final int notification_content = 2131361896;
		public static final int notification_title = 2131361897;
		public static final int personRecharge = 2131361898;
		public static final int sub_CheckBox = 2131361797;
    }
    public static final class string {
		public static final int SMS_share_success = 2131100378;
		public static final int about = 2131100389;
		public static final int about_company = 2131100390;
		public static final int about_new = 2131100391;
		public static final int about_title = 2131100392;
		public static final int about_wx = 2131100393;
		public static final int accel_auto_boot_hint1 = 2131100394;
		public static final int accel_one_key = 2131100395;
		public static final int account_action = 2131100397;
		public static final int account_action_join_num = 2131100398;
		public static final int account_action_willdoing = 2131100399;
		public static final int account_actioned = 2131100400;
		public static final int account_actioning = 2131100401;
		public static final int account_connet_success = 2131100402;
		public static final int account_money = 2131100403;
		public static final int account_share_success = 2131100404;
		public static final int activity_not_found = 2131100405;
		public static final int ad_action_for_dot = 2131100406;
		public static final int ad_show_position = 2131100407;
		public static final int ad_showtype_detail = 2131100408;
		public static final int ad_showtype_dialog = 2131100409;
		public static final int ad_showtype_list_big = 2131100410;
		public static final int ad_showtype_list_small = 2131100411;
		public static final int ad_showtype_splash = 2131100412;
		public static final int ad_source_gdt = 2131100413;
		public static final int ad_source_google = 2131100414;
		public static final int ad_source_ifly = 2131100415;
		public static final int ad_source_inmobi = 2131100416;
		public static final int add_subscription = 2131100417;
		public static final int alipay_pay_affirming = 2131100419;
		public static final int all_tab = 2131100420;
		public static final int app_name = 2131100421;
		public static final int app_name_recommend = 2131100422;
		public static final int app_pirate_inspecting = 2131100423;
		public static final int app_pirate_none = 2131100424;
		public static final int app_pirate_result = 2131100425;
		public static final int app_setting = 2131100426;
		public static final int app_trash_scan_before_some_day = 2131100427;
		public static final int app_trash_scan_in_some_day = 2131100428;
		public static final int as_last_refresh_time = 2131100429;
		public static final int auto_connection = 2131100432;
		public static final int baidutts_error = 2131100434;
		public static final int banner_action = 2131100435;
		public static final int bind_phone_info = 2131100436;
		public static final int blank_page_check_network = 2131100437;
		public static final int blank_page_connet_network_fail_msg = 2131100438;
		public static final int blank_page_connet_network_null_msg = 2131100439;
		public static final int blank_page_download_button = 2131100440;
		public static final int blank_page_downloading_msg = 2131100441;
		public static final int blank_page_manager_msg = 2131100442;
		public static final int book_read_more = 2131100443;
		public static final int book_recommend_relative_title = 2131100444;
		public static final int book_recommend_tip = 2131100445;
		public static final int bound_weixin = 2131100446;
		public static final int browserFrameFormResubmitLabel = 2131100447;
		public static final int browserFrameFormResubmitMessage = 2131100448;
		public static final int buy_null_history = 2131100450;
		public static final int calendar_choice_date = 2131100451;
		public static final int calendar_choice_date_detail = 2131100452;
		public static final int calendar_date_format = 2131100453;
		public static final int calendar_format = 2131100454;
		public static final int calendar_point = 2131100455;
		public static final int calendar_title_format = 2131100456;
		public static final int camara_no_installed = 2131100457;
		public static final int cancel = 2131100459;
		public static final int cancel_confirm = 2131100460;
		public static final int cancel_downloading = 2131100461;
		public static final int cant_open_setting_page = 2131100462;
		public static final int check_update = 2131100468;
		public static final int check_update_fail = 2131100469;
		public static final int choice_pay_text = 2131100470;
		public static final int choose_city = 2131100471;
		public static final int city = 2131100472;
		public static final int city_switch = 2131100473;
		public static final int clean_apk_borken_apk = 2131100474;
		public static final int clean_apk_trash = 2131100475;
		public static final int clean_apk_unuse_trash = 2131100476;
		public static final int clean_apk_version_borken = 2131100477;
		public static final int clean_apk_version_duplicated = 2131100478;
		public static final int clean_apk_version_new = 2131100479;
		public static final int clean_apk_version_old = 2131100480;
		public static final int clean_apk_version_other = 2131100481;
		public static final int clean_apk_version_uninstalled = 2131100482;
		public static final int clean_cache = 2131100483;
		public static final int clean_cache_deep = 2131100484;
		public static final int clean_cleaning = 2131100485;
		public static final int clean_deep = 2131100486;
		public static final int clean_deep_alldata = 2131100487;
		public static final int clean_deep_re2 = 2131100488;
		public static final int clean_desc = 2131100489;
		public static final int clean_dialog_apk_warning = 2131100490;
		public static final int clean_dialog_checkfiles = 2131100491;
		public static final int clean_dialog_clean = 2131100492;
		public static final int clean_dialog_clean_warning = 2131100493;
		public static final int clean_dialog_deep_disp_apptrash = 2131100494;
		public static final int clean_dialog_disp_apptrash = 2131100495;
		public static final int clean_dialog_disp_installed_apk = 2131100496;
		public static final int clean_dialog_disp_process = 2131100497;
		public static final int clean_dialog_disp_recommend = 2131100498;
		public static final int clean_dialog_disp_trash = 2131100499;
		public static final int clean_dialog_disp_uninstallapp = 2131100500;
		public static final int clean_dialog_disp_uninstallapp_deep = 2131100501;
		public static final int clean_dialog_disp_useless_apk = 2131100502;
		public static final int clean_dialog_ensure_cancel = 2131100503;
		public static final int clean_dialog_ensure_msg = 2131100504;
		public static final int clean_dialog_ensure_ok = 2131100505;
		public static final int clean_dialog_ensure_title = 2131100506;
		public static final int clean_dialog_largefile_warning = 2131100507;
		public static final int clean_dialog_not_recommand = 2131100508;
		public static final int clean_dialog_size = 2131100509;
		public static final int clean_dialog_size1 = 2131100510;
		public static final int clean_dialog_tempfile_warning = 2131100511;
		public static final int clean_dialog_title_system_cache = 2131100512;
		public static final int clean_dialog_title_trash = 2131100513;
		public static final int clean_end = 2131100514;
		public static final int clean_excellent = 2131100515;
		public static final int clean_file_submsg = 2131100516;
		public static final int clean_groupcheck_dialog_apk = 2131100517;
		public static final int clean_groupcheck_dialog_apptrash = 2131100518;
		public static final int clean_groupcheck_dialog_btn_check = 2131100519;
		public static final int clean_groupcheck_dialog_largefile = 2131100520;
		public static final int clean_groupcheck_dialog_tempfile = 2131100521;
		public static final int clean_groupcheck_dialog_uninstalltrash = 2131100522;
		public static final int clean_have_cleaned = 2131100523;
		public static final int clean_have_speedup = 2131100524;
		public static final int clean_image_info = 2131100525;
		public static final int clean_intro_txt = 2131100526;
		public static final int clean_item_disp_careful = 2131100527;
		public static final int clean_item_disp_process = 2131100528;
		public static final int clean_jianyi = 2131100529;
		public static final int clean_jianyinew = 2131100530;
		public static final int clean_large_file = 2131100531;
		public static final int clean_mem_size = 2131100532;
		public static final int clean_memory = 2131100533;
		public static final int clean_no_use_cache = 2131100534;
		public static final int clean_notify_id = 2131100535;
		public static final int clean_notify_size = 2131100536;
		public static final int clean_onekey_clean = 2131100537;
		public static final int clean_onekey_end = 2131100538;
		public static final int clean_onekey_ensure = 2131100539;
		public static final int clean_onekey_ready = 2131100540;
		public static final int clean_scan_cancel_confirm = 2131100541;
		public static final int clean_scan_end = 2131100542;
		public static final int clean_scaning = 2131100543;
		public static final int clean_selected_trash_size_tip = 2131100544;
		public static final int clean_selected_trash_speedup_tip = 2131100545;
		public static final int clean_speedup_over = 2131100546;
		public static final int clean_stop_scan = 2131100547;
		public static final int clean_temp_file = 2131100548;
		public static final int clean_trash = 2131100549;
		public static final int clean_trash_deep = 2131100550;
		public static final int click_show_image = 2131100551;
		public static final int click_to_switch = 2131100552;
		public static final int close_push_tip_fail = 2131100553;
		public static final int cloud_back_up_btn = 2131100554;
		public static final int cloud_back_up_content = 2131100555;
		public static final int cloud_back_up_title = 2131100556;
		public static final int commas = 2131100559;
		public static final int comment_call_user = 2131100560;
		public static final int comment_content_null = 2131100561;
		public static final int comment_message_left = 2131100562;
		public static final int comment_message_reply = 2131100563;
		public static final int comment_message_right = 2131100564;
		public static final int comment_message_title = 2131100565;
		public static final int comment_no = 2131100566;
		public static final int comment_reply_dialog_title = 2131100567;
		public static final int comment_reply_hint = 2131100568;
		public static final int comment_rpy_success = 2131100569;
		public static final int comment_scroll_up_to_back = 2131100570;
		public static final int comment_send = 2131100571;
		public static final int comment_text = 2131100572;
		public static final int comment_write = 2131100573;
		public static final int common_btn_confirm = 2131099745;
		public static final int common_cancel = 2131100575;
		public static final int common_confirm = 2131100576;
		public static final int common_empty_tip = 2131100577;
		public static final int common_listview_end_no_more = 2131100579;
		public static final int common_net_unavailable = 2131100580;
		public static final int common_network_refresh = 2131100581;
		public static final int common_ok = 2131100582;
		public static final int common_user = 2131100583;
		public static final int common_user_tip = 2131100584;
		public static final int common_webview_exit_title = 2131100585;
		public static final int confirm_ok = 2131100586;
		public static final int connect = 2131100587;
		public static final int connect_detail = 2131100588;
		public static final int connect_header_disable_action = 2131100589;
		public static final int connect_header_disable_desc = 2131100590;
		public static final int connect_header_disable_name = 2131100591;
		public static final int connect_header_disconnect_action = 2131100592;
		public static final int connect_header_disconnect_desc = 2131100593;
		public static final int connect_header_disconnect_name = 2131100594;
		public static final int connect_header_enable_action = 2131100595;
		public static final int connect_header_enable_desc = 2131100596;
		public static final int connect_header_enable_name = 2131100597;
		public static final int connect_header_share = 2131100598;
		public static final int connect_header_share_title = 2131100599;
		public static final int connect_label = 2131100600;
		public static final int connect_net_error_action = 2131100601;
		public static final int connect_net_error_content = 2131100602;
		public static final int connect_net_error_title = 2131100603;
		public static final int connect_no_password_wifi = 2131100604;
		public static final int connect_no_wifi_record = 2131100605;
		public static final int connect_one_key_query = 2131100606;
		public static final int connect_out_of_time = 2131100607;
		public static final int connect_random_pwd_back = 2131100608;
		public static final int connect_random_pwd_front = 2131100609;
		public static final int connect_refresh_more = 2131100610;
		public static final int connect_refresh_zone = 2131100611;
		public static final int connect_rightnow = 2131100612;
		public static final int connect_signal_percent = 2131100613;
		public static final int connect_status_authent = 2131100614;
		public static final int connect_status_connected = 2131100615;
		public static final int connect_status_connecting = 2131100616;
		public static final int connect_status_disconnected = 2131100617;
		public static final int connect_status_enabling = 2131100618;
		public static final int connect_status_idle = 2131100619;
		public static final int connect_status_ip = 2131100620;
		public static final int connect_status_loading = 2131100621;
		public static final int connect_status_noconnect = 2131100622;
		public static final int connect_succes_encourage = 2131100623;
		public static final int connect_sucess_message = 2131100624;
		public static final int connect_sucess_title = 2131100625;
		public static final int connect_sucuss_refuse = 2131100626;
		public static final int connect_type_current = 2131100627;
		public static final int connect_type_general = 2131100628;
		public static final int connect_type_recommend = 2131100629;
		public static final int connect_wif_network_auth = 2131100630;
		public static final int connect_wif_network_available = 2131100631;
		public static final int connect_wif_network_error = 2131100632;
		public static final int connect_wif_network_test_mobile = 2131100633;
		public static final int connect_wif_network_test_mobile_content = 2131100634;
		public static final int connect_wif_network_test_mobile_title = 2131100635;
		public static final int connect_wif_network_unavailable = 2131100636;
		public static final int connect_wif_speed_average = 2131100637;
		public static final int connect_wif_speed_close = 2131100638;
		public static final int connect_wif_speed_default = 2131100639;
		public static final int connect_wif_speed_max = 2131100640;
		public static final int connect_wif_speed_mobo = 2131100641;
		public static final int connect_wif_speed_range = 2131100642;
		public static final int connect_wif_speed_result = 2131100643;
		public static final int connect_wif_speed_retry = 2131100644;
		public static final int connect_wif_speed_testing = 2131100645;
		public static final int connect_wif_speed_title = 2131100646;
		public static final int connect_wif_speed_type = 2131100647;
		public static final int connect_wif_speed_unit = 2131100648;
		public static final int continuous_sign = 2131100649;
		public static final int continuous_sign_1 = 2131100650;
		public static final int continuous_sign_2 = 2131100651;
		public static final int countdown_1 = 2131100652;
		public static final int countdown_2 = 2131100653;
		public static final int countdown_3 = 2131100654;
		public static final int coupon = 2131100655;
		public static final int current_account = 2131100658;
		public static final int current_version = 2131100659;
		public static final int custom_click_enter_tab = 2131100660;
		public static final int custom_menu_action = 2131100661;
		public static final int custom_menu_complete = 2131100662;
		public static final int custom_menu_less_one = 2131100663;
		public static final int custom_menu_recomment_tab = 2131100664;
		public static final int custom_menu_tab = 2131100665;
		public static final int custom_move_sort = 2131100666;
		public static final int customer_qq = 2131100667;
		public static final int date_day = 2131100668;
		public static final int date_day_of_week = 2131100669;
		public static final int date_friday = 2131100670;
		public static final int date_monday = 2131100671;
		public static final int date_month = 2131100672;
		public static final int date_saturday = 2131100673;
		public static final int date_sunday = 2131100674;
		public static final int date_thursday = 2131100675;
		public static final int date_tuesday = 2131100676;
		public static final int date_wednesday = 2131100677;
		public static final int date_week = 2131100678;
		public static final int date_year = 2131100679;
		public static final int day_mode = 2131100680;
		public static final int day_name_format = 2131100681;
		public static final int day_night_check_false = 2131100682;
		public static final int day_night_check_true = 2131100683;
		public static final int day_night_mode_content = 2131100684;
		public static final int day_night_mode_text = 2131100685;
		public static final int day_night_switch_day = 2131100686;
		public static final int day_night_switch_night = 2131100687;
		public static final int deep_clean_confirm = 2131100689;
		public static final int delete_zero_item_tip = 2131100690;
		public static final int desktop_shortcut_speed = 2131100691;
		public static final int desktop_speedup_ing = 2131100692;
		public static final int desktop_speedup_label = 2131100693;
		public static final int destspeedup_end_title = 2131100694;
		public static final int detail_click_view = 2131100695;
		public static final int detail_connect = 2131100696;
		public static final int detail_connect_count = 2131100697;
		public static final int detail_connect_state = 2131100698;
		public static final int detail_disconnect = 2131100699;
		public static final int detail_encrypt_way = 2131100700;
		public static final int detail_forget = 2131100701;
		public static final int detail_input_mail = 2131100702;
		public static final int detail_input_pwd = 2131100703;
		public static final int detail_is_looking = 2131100704;
		public static final int detail_mac_address = 2131100705;
		public static final int detail_report = 2131100706;
		public static final int detail_show_pwd = 2131100707;
		public static final int detail_state_connect = 2131100708;
		public static final int detail_state_disconnect = 2131100709;
		public static final int detail_state_open = 2131100710;
		public static final int detail_state_recommon = 2131100711;
		public static final int detail_state_save = 2131100712;
		public static final int detail_try = 2131100713;
		public static final int detail_try_again = 2131100714;
		public static final int detail_try_fail = 2131100715;
		public static final int detail_try_sucess = 2131100716;
		public static final int detail_trying = 2131100717;
		public static final int detail_view_password = 2131100718;
		public static final int detail_wait = 2131100719;
		public static final int dialog_change_acccount = 2131100720;
		public static final int dialog_connection_content = 2131100721;
		public static final int dialog_connection_title = 2131100722;
		public static final int dialog_picturemode_tip = 2131100723;
		public static final int dialog_save_nick = 2131100724;
		public static final int dialog_share_title = 2131100725;
		public static final int dialog_share_wifi = 2131100726;
		public static final int dialog_share_wifi_desc = 2131100727;
		public static final int dialog_switch_content = 2131100728;
		public static final int dialog_switch_title = 2131100729;
		public static final int dialog_tip_cancel = 2131100730;
		public static final int dialog_tip_ok = 2131100731;
		public static final int dialog_title = 2131100732;
		public static final int disclaimer = 2131100733;
		public static final int disclaimer_notice_text = 2131100734;
		public static final int disconnect_tab_joke = 2131100735;
		public static final int disconnect_tab_native = 2131100736;
		public static final int disconnect_tab_video = 2131100737;
		public static final int discover_copyurl_success = 2131100738;
		public static final int discover_day_mode = 2131100739;
		public static final int discover_find_source = 2131100740;
		public static final int discover_loading = 2131100741;
		public static final int discover_more = 2131100742;
		public static final int discover_news_detail_read_more = 2131100743;
		public static final int discover_night_mode = 2131100744;
		public static final int discover_no_interest = 2131100745;
		public static final int discover_recommend_news = 2131100746;
		public static final int discover_reduce_boring_new = 2131100747;
		public static final int discover_report = 2131100748;
		public static final int discover_share_copy_url = 2131100749;
		public static final int discover_share_text_size = 2131100750;
		public static final int discover_tab_comment = 2131100751;
		public static final int discover_tab_liked = 2131100752;
		public static final int dislike_news = 2131100753;
		public static final int distrisct = 2131100754;
		public static final int download = 2131100756;
		public static final int download_fail = 2131100759;
		public static final int download_manage = 2131100760;
		public static final int download_no_data = 2131100761;
		public static final int download_over = 2131100762;
		public static final int download_percent = 2131100763;
		public static final int download_picture = 2131100764;
		public static final int download_setting = 2131100765;
		public static final int drop_dowm = 2131100766;
		public static final int earning_cat_error_msg = 2131100767;
		public static final int edit_password = 2131100768;
		public static final int edit_password_again = 2131100769;
		public static final int email_format_error = 2131100770;
		public static final int email_is_null = 2131100771;
		public static final int email_is_same = 2131100772;
		public static final int email_send_reset_failure = 2131100773;
		public static final int email_send_reset_failure_1 = 2131100774;
		public static final int email_send_reset_success = 2131100775;
		public static final int empty_file = 2131100776;
		public static final int entertainment_tab = 2131100778;
		public static final int every_tab_num = 2131100779;
		public static final int exit_from_game = 2131100780;
		public static final int expand_item_network_check = 2131100781;
		public static final int expand_item_network_detail = 2131100782;
		public static final int expand_item_network_speed = 2131100783;
		public static final int expand_item_security_check = 2131100784;
		public static final int feed_back_desc = 2131100785;
		public static final int feedback = 2131100786;
		public static final int feedback_title = 2131100787;
		public static final int file_can_not_open_toast = 2131100788;
		public static final int file_log = 2131100789;
		public static final int file_no_exist = 2131100790;
		public static final int file_temp = 2131100791;
		public static final int file_thumbnail = 2131100792;
		public static final int fileshare_apk_is_not_exists = 2131100793;
		public static final int fileshare_are_you_sure_clean = 2131100794;
		public static final int fileshare_are_you_sure_stop_receive = 2131100795;
		public static final int fileshare_are_you_sure_stop_send = 2131100796;
		public static final int fileshare_bluetooth_not_available = 2131100797;
		public static final int fileshare_by_bluetooth = 2131100798;
		public static final int fileshare_by_message = 2131100799;
		public static final int fileshare_check_all = 2131100800;
		public static final int fileshare_choose_file = 2131100801;
		public static final int fileshare_choose_receiver = 2131100802;
		public static final int fileshare_choose_sender = 2131100803;
		public static final int fileshare_clean = 2131100804;
		public static final int fileshare_connect_error = 2131100805;
		public static final int fileshare_delete_file = 2131100806;
		public static final int fileshare_edit = 2131100807;
		public static final int fileshare_exit = 2131100808;
		public static final int fileshare_fail = 2131100809;
		public static final int fileshare_free_data = 2131100810;
		public static final int fileshare_from = 2131100811;
		public static final int fileshare_invite_install = 2131100812;
		public static final int fileshare_invite_install_mm = 2131100813;
		public static final int fileshare_invite_message = 2131100814;
		public static final int fileshare_items_selected = 2131100815;
		public static final int fileshare_my_device = 2131100816;
		public static final int fileshare_my_device_title = 2131100817;
		public static final int fileshare_not_enough_space_please_clean = 2131100818;
		public static final int fileshare_not_support = 2131100819;
		public static final int fileshare_phone_name_not_legal = 2131100820;
		public static final int fileshare_photo_is_not_exists = 2131100821;
		public static final int fileshare_please_open_free_share = 2131100822;
		public static final int fileshare_port_not_available = 2131100823;
		public static final int fileshare_receive_file = 2131100824;
		public static final int fileshare_receive_finish = 2131100825;
		public static final int fileshare_receive_stop = 2131100826;
		public static final int fileshare_received = 2131100827;
		public static final int fileshare_receiver_not_enough_space = 2131100828;
		public static final int fileshare_receiver_stop = 2131100829;
		public static final int fileshare_reconnect = 2131100830;
		public static final int fileshare_refresh_sender = 2131100831;
		public static final int fileshare_reminder = 2131100832;
		public static final int fileshare_scan_code = 2131100833;
		public static final int fileshare_scan_wifi_fail = 2131100834;
		public static final int fileshare_send = 2131100835;
		public static final int fileshare_send_continue = 2131100836;
		public static final int fileshare_send_file = 2131100837;
		public static final int fileshare_send_finish = 2131100838;
		public static final int fileshare_send_restart = 2131100839;
		public static final int fileshare_send_stop = 2131100840;
		public static final int fileshare_sender_choose_file = 2131100841;
		public static final int fileshare_sender_choose_receiver = 2131100842;
		public static final int fileshare_sender_stop = 2131100843;
		public static final int fileshare_share_by_bluetooth = 2131100844;
		public static final int fileshare_soft = 2131100845;
		public static final int fileshare_sucess = 2131100846;
		public static final int fileshare_today = 2131100847;
		public static final int fileshare_use_help = 2131100848;
		public static final int fileshare_waiting_receiver = 2131100849;
		public static final int fileshare_waiting_sender = 2131100850;
		public static final int fileshare_waiting_sender_send = 2131100851;
		public static final int fileshare_wallpaper = 2131100852;
		public static final int finance_fall = 2131100853;
		public static final int finance_last_time = 2131100854;
		public static final int finance_rise = 2131100855;
		public static final int find_more_wifi = 2131100856;
		public static final int find_password_empty_info = 2131100857;
		public static final int find_password_info = 2131100858;
		public static final int find_password_input_hint = 2131100859;
		public static final int find_password_msg = 2131100860;
		public static final int find_password_title = 2131100861;
		public static final int find_password_verifycode_hint = 2131100862;
		public static final int five_star = 2131100863;
		public static final int five_star_big = 2131100864;
		public static final int five_star_desc = 2131100865;
		public static final int five_star_setting = 2131100866;
		public static final int five_star_small = 2131100867;
		public static final int fivestart_nosoft = 2131100868;
		public static final int floatview_read_new_nodata = 2131100869;
		public static final int forget_password = 2131100871;
		public static final int gift_copy_hint_title = 2131100872;
		public static final int gift_text = 2131100873;
		public static final int go_here = 2131100875;
		public static final int gym_tab = 2131100876;
		public static final int h5_game_exit = 2131100877;
		public static final int have_handle = 2131100878;
		public static final int hot_text = 2131100879;
		public static final int hotspot_connected_device = 2131100880;
		public static final int hotspot_name_label = 2131100881;
		public static final int hotspot_password_label = 2131100882;
		public static final int hour_pre = 2131100883;
		public static final int hours_ago = 2131100884;
		public static final int image_download_success = 2131100887;
		public static final int image_preview_title = 2131100888;
		public static final int install = 2131100889;
		public static final int intent_no_browser = 2131100890;
		public static final int invalid_date = 2131100891;
		public static final int is_share_app = 2131100902;
		public static final int joke_checked = 2131100903;
		public static final int joke_content_not_null = 2131100904;
		public static final int joke_is_null = 2131100905;
		public static final int joke_no_emoji = 2131100906;
		public static final int joke_no_name = 2131100907;
		public static final int joke_pic_replace = 2131100908;
		public static final int joke_upload_fail = 2131100909;
		public static final int joke_upload_success = 2131100910;
		public static final int joke_wonderful_reply = 2131100911;
		public static final int joke_wonderful_reply_diver = 2131100912;
		public static final int joker_num_leave = 2131100913;
		public static final int joker_upload = 2131100914;
		public static final int just_moment = 2131100915;
		public static final int large = 2131100916;
		public static final int large_word = 2131100917;
		public static final int large_word_size = 2131100918;
		public static final int last_refresh_time = 2131100919;
		public static final int launcher_label_discover = 2131100920;
		public static final int launcher_label_fileshare = 2131100921;
		public static final int launcher_label_reader = 2131100922;
		public static final int launcher_label_recommend = 2131100923;
		public static final int launcher_label_subscribe = 2131100924;
		public static final int launcher_label_tool = 2131100925;
		public static final int launcher_label_user = 2131100926;
		public static final int launcher_label_video = 2131100927;
		public static final int left_bracket = 2131100928;
		public static final int less_than10 = 2131100929;
		public static final int libui_common_cancel = 2131100930;
		public static final int libui_common_ok = 2131100931;
		public static final int libui_titlebar_hotword_tip = 2131100932;
		public static final int liked_string = 2131100933;
		public static final int loading = 2131100934;
		public static final int loading_agreement = 2131100935;
		public static final int loading_failed = 2131100936;
		public static final int loading_list_null = 2131100937;
		public static final int loading_refresh_text = 2131100938;
		public static final int loading_tip = 2131100939;
		public static final int loading_use_rightnow = 2131100940;
		public static final int loc_city = 2131100941;
		public static final int local = 2131100942;
		public static final int look_user_lv = 2131100943;
		public static final int mail_binding = 2131100946;
		public static final int mail_precautions = 2131100947;
		public static final int main_exit_choice_tip = 2131100948;
		public static final int manage_delete_confirm = 2131100949;
		public static final int manager_examination_process = 2131100950;
		public static final int many_message_num = 2131100951;
		public static final int memory_inspect = 2131100952;
		public static final int memory_inspect_result1 = 2131100953;
		public static final int memory_inspect_result2 = 2131100954;
		public static final int memory_optimize = 2131100955;
		public static final int menu_setted_other_manage = 2131100956;
		public static final int menu_titile = 2131100957;
		public static final int menu_toolbox = 2131100958;
		public static final int mgr_onekey_clean_end = 2131100960;
		public static final int middle = 2131100961;
		public static final int middle_word = 2131100962;
		public static final int middle_word_size = 2131100963;
		public static final int minute_pre = 2131100964;
		public static final int minutes_ago = 2131100965;
		public static final int mobo_send_refresh = 2131100966;
		public static final int mobosdk_app_notify_id = 2131100967;
		public static final int mobosdk_common_cancel = 2131100968;
		public static final int mobosdk_common_confirm = 2131100969;
		public static final int mobosdk_download_notify_failure = 2131100970;
		public static final int mobosdk_download_notify_ticker = 2131100971;
		public static final int mobosdk_download_notify_title = 2131100972;
		public static final int mobosdk_finish_install = 2131100973;
		public static final int mobosdk_predownload_file_done_notify = 2131100974;
		public static final int mobosdk_predownload_file_notfound = 2131100975;
		public static final int mobosdk_soft_bar = 2131100976;
		public static final int mobosdk_soft_self_autoupdate_bignotify_content = 2131100977;
		public static final int mobosdk_soft_self_autoupdate_desc_no = 2131100978;
		public static final int mobosdk_soft_self_autoupdate_desc_with = 2131100979;
		public static final int mobosdk_soft_self_autoupdate_dialog_title = 2131100980;
		public static final int mobosdk_soft_self_autoupdate_see = 2131100981;
		public static final int mobosdk_soft_self_autoupdate_title = 2131100982;
		public static final int mobosdk_soft_self_autoupdate_update = 2131100983;
		public static final int mobosdk_soft_self_autoupdate_updateTime = 2131100984;
		public static final int mobosdk_soft_self_autoupdate_version_size = 2131100985;
		public static final int mode_day = 2131100986;
		public static final int mode_night = 2131100987;
		public static final int month_name_format = 2131100988;
		public static final int more_help = 2131100989;
		public static final int more_reason_recommend = 2131100990;
		public static final int msg_kill_rested = 2131100991;
		public static final int my_collection = 2131100992;
		public static final int my_comments = 2131100993;
		public static final int my_discover_news_collect_cancel = 2131100994;
		public static final int my_discover_news_collect_operation_failed = 2131100995;
		public static final int my_discover_news_collect_success = 2131100996;
		public static final int my_discover_news_collection = 2131100997;
		public static final int my_discover_news_collection_cancelall = 2131100998;
		public static final int my_discover_news_collection_complete = 2131100999;
		public static final int my_discover_news_collection_delete = 2131101000;
		public static final int my_discover_news_collection_edit = 2131101001;
		public static final int my_discover_news_collection_selectall = 2131101002;
		public static final int my_feedback = 2131101003;
		public static final int my_joker_hint_text = 2131101004;
		public static final int my_joker_title = 2131101005;
		public static final int my_money = 2131101006;
		public static final int my_purse = 2131101007;
		public static final int my_subscription = 2131101008;
		public static final int my_sysmsg = 2131101009;
		public static final int network_error = 2131101010;
		public static final int network_not_available = 2131101011;
		public static final int news_detail_resource = 2131101013;
		public static final int news_local_weather = 2131101014;
		public static final int news_local_weather_temp = 2131101015;
		public static final int news_local_weather_tomorrow = 2131101016;
		public static final int news_push_dialog_close = 2131101017;
		public static final int news_push_dialog_open = 2131101018;
		public static final int news_push_dialog_title = 2131101019;
		public static final int news_video_detail_resource = 2131101020;
		public static final int night_mode = 2131101021;
		public static final int no_collection_item = 2131101022;
		public static final int no_comment_praise = 2131101023;
		public static final int no_freewifi_now = 2131101024;
		public static final int no_history = 2131101025;
		public static final int no_network_read = 2131101026;
		public static final int no_network_setting = 2131101027;
		public static final int no_news_download = 2131101028;
		public static final int no_open_loc = 2131101029;
		public static final int no_result_city = 2131101030;
		public static final int none_content = 2131101031;
		public static final int not_login_msg = 2131101032;
		public static final int notice_joker_title = 2131101034;
		public static final int notify_auto_connection_content = 2131101035;
		public static final int notify_auto_connection_title = 2131101036;
		public static final int notify_auto_look = 2131101037;
		public static final int notify_clearup = 2131101038;
		public static final int notify_clearup_btn = 2131101039;
		public static final int notify_clearup_btn_1 = 2131101040;
		public static final int notify_clearup_btn_login = 2131101041;
		public static final int notify_clearup_btn_out = 2131101042;
		public static final int notify_clearup_content = 2131101043;
		public static final int notify_clearup_title = 2131101044;
		public static final int notify_connection = 2131101045;
		public static final int notify_connection_tip_content = 2131101046;
		public static final int notify_connection_tip_title = 2131101047;
		public static final int notify_connection_title = 2131101048;
		public static final int notify_notice = 2131101049;
		public static final int notify_one_speed = 2131101050;
		public static final int notify_one_speed_btn = 2131101051;
		public static final int notify_one_speed_content = 2131101052;
		public static final int notify_one_speed_tickerText = 2131101053;
		public static final int notify_one_speed_title = 2131101054;
		public static final int now_downloading = 2131101055;
		public static final int now_is_no_network = 2131101056;
		public static final int ok = 2131101057;
		public static final int one_key_already = 2131101058;
		public static final int one_key_clean = 2131101059;
		public static final int one_key_more = 2131101060;
		public static final int one_speed_toast_conent = 2131101061;
		public static final int one_speed_toast_title = 2131101062;
		public static final int onekey_app_share = 2131101063;
		public static final int onekey_result_browser = 2131101064;
		public static final int onekey_result_browser_summery = 2131101065;
		public static final int onekey_result_cate = 2131101066;
		public static final int onekey_result_ge = 2131101067;
		public static final int onekey_result_mem = 2131101068;
		public static final int onekey_result_mem_count = 2131101069;
		public static final int onekey_result_safe = 2131101070;
		public static final int onekey_result_trash = 2131101071;
		public static final int onekey_result_trash_summery = 2131101072;
		public static final int open_vip = 2131101073;
		public static final int original_comment = 2131101074;
		public static final int out_of_memory = 2131101075;
		public static final int overefresh_loading = 2131101076;
		public static final int overefresh_pulltorefresh = 2131101077;
		public static final int overefresh_releasetorefresh = 2131101078;
		public static final int overefresh_update = 2131101079;
		public static final int pass_word_is_null = 2131101080;
		public static final int password_no_format = 2131101081;
		public static final int pay = 2131101082;
		public static final int pay_alipay = 2131101083;
		public static final int pay_alipay_install = 2131101084;
		public static final int pay_edit_money = 2131101085;
		public static final int pay_exchange_rate = 2131101086;
		public static final int pay_fail = 2131100234;
		public static final int pay_fifty = 2131101087;
		public static final int pay_five_hundreds = 2131101088;
		public static final int pay_hundred = 2131101089;
		public static final int pay_money = 2131101090;
		public static final int pay_success = 2131101091;
		public static final int pay_ten = 2131101092;
		public static final int pay_ten_text = 2131101093;
		public static final int pay_thirty = 2131101094;
		public static final int pay_thousand = 2131101095;
		public static final int pay_twenty = 2131101096;
		public static final int pay_two_hundreds = 2131101097;
		public static final int pay_unit = 2131101098;
		public static final int pay_way = 2131101099;
		public static final int pay_wechat = 2131101100;
		public static final int pay_wechat_install = 2131101101;
		public static final int person_balance = 2131101103;
		public static final int person_buy = 2131101104;
		public static final int person_hotspot_close = 2131101105;
		public static final int person_hotspot_max = 2131101106;
		public static final int person_hotspot_not_null = 2131101107;
		public static final int person_hotspot_open = 2131101108;
		public static final int person_hotspot_password_tip = 2131101109;
		public static final int person_hotspot_tip = 2131101110;
		public static final int person_recharge = 2131101111;
		public static final int phone_bound_bounded = 2131101112;
		public static final int phone_bound_bounded_others = 2131101113;
		public static final int phone_bound_current = 2131101114;
		public static final int phone_bound_failure = 2131101115;
		public static final int phone_bound_pin_error = 2131101116;
		public static final int phone_bound_success = 2131101117;
		public static final int phone_bound_switch = 2131101118;
		public static final int phone_bound_title = 2131101119;
		public static final int phone_format_error = 2131101120;
		public static final int phone_input_hint = 2131101121;
		public static final int phone_is_null = 2131101122;
		public static final int photo_content_text = 2131101123;
		public static final int pic_download = 2131101124;
		public static final int pic_download_error = 2131101125;
		public static final int pic_set = 2131101127;
		public static final int picture_download = 2131101129;
		public static final int picture_no_installed = 2131101130;
		public static final int picture_settings = 2131101131;
		public static final int picture_setwallperTip = 2131101132;
		public static final int picture_setwallperTip_fail = 2131101133;
		public static final int picturemode_intelligent = 2131101134;
		public static final int picturemode_intelligent_desc = 2131101135;
		public static final int picturemode_large = 2131101136;
		public static final int picturemode_large_desc = 2131101137;
		public static final int picturemode_none = 2131101138;
		public static final int picturemode_none_desc = 2131101139;
		public static final int please_choose = 2131101140;
		public static final int please_select_toast = 2131101141;
		public static final int preference = 2131101144;
		public static final int press_again_to_quit = 2131101145;
		public static final int privacy_policy = 2131101146;
		public static final int process_notify_title = 2131101147;
		public static final int process_whitelist = 2131101148;
		public static final int process_whitelist_added = 2131101149;
		public static final int process_whitelist_cancel = 2131101150;
		public static final int process_whitelist_empty = 2131101151;
		public static final int process_whitelist_item_sys = 2131101152;
		public static final int progress_loading_tip = 2131101153;
		public static final int pull_down = 2131101154;
		public static final int pwd_hint_old_pwd = 2131101155;
		public static final int pwd_max_lengh = 2131101156;
		public static final int pwd_min_lengh = 2131101157;
		public static final int pwd_no_format = 2131101158;
		public static final int pwd_no_match = 2131101159;
		public static final int qq_not_exist = 2131101160;
		public static final int qq_share_cancel = 2131101161;
		public static final int qq_share_deny = 2131101162;
		public static final int qq_share_success = 2131101163;
		public static final int read_detail_fail = 2131101165;
		public static final int read_detail_no_money = 2131101166;
		public static final int read_detail_pay_fail = 2131101167;
		public static final int read_detail_payed = 2131101168;
		public static final int read_detail_sign_error = 2131101169;
		public static final int read_detail_success = 2131101170;
		public static final int read_man_num = 2131101171;
		public static final int read_money = 2131101172;
		public static final int read_money_pay = 2131101173;
		public static final int reading_open_pay = 2131101174;
		public static final int recent_city = 2131101175;
		public static final int recommand_toast_no = 2131101176;
		public static final int recommand_toast_ok = 2131101177;
		public static final int recommend = 2131101178;
		public static final int recommend_fileshare_desc = 2131101179;
		public static final int recommend_new = 2131101180;
		public static final int recommend_optimize_inspecting = 2131101181;
		public static final int recommend_subscription_users = 2131101182;
		public static final int recommend_tab = 2131101183;
		public static final int recommend_video = 2131101184;
		public static final int refresh_complete = 2131101185;
		public static final int refresh_header = 2131101186;
		public static final int refresh_home = 2131101187;
		public static final int refresh_just_now = 2131101188;
		public static final int refresh_list = 2131101189;
		public static final int refresh_location = 2131101190;
		public static final int refresh_today = 2131101191;
		public static final int relative_recommend = 2131101192;
		public static final int release_refresh = 2131101193;
		public static final int remind_set_password = 2131101194;
		public static final int report_ads = 2131101195;
		public static final int report_copy = 2131101196;
		public static final int report_hint = 2131101197;
		public static final int report_more_pick = 2131101198;
		public static final int report_not_facts = 2131101199;
		public static final int report_other = 2131101200;
		public static final int report_out = 2131101201;
		public static final int report_pulp = 2131101202;
		public static final int report_repeat = 2131101203;
		public static final int report_submit = 2131101204;
		public static final int report_success = 2131101205;
		public static final int report_trash_resource = 2131101206;
		public static final int report_typesetting_wrong = 2131101207;
		public static final int request_data_null = 2131101208;
		public static final int request_result_null = 2131101209;
		public static final int request_url_null = 2131101210;
		public static final int reset_hint_old_pwd = 2131101211;
		public static final int rest_pwd_failure = 2131101212;
		public static final int rest_pwd_failure_1 = 2131101213;
		public static final int rest_pwd_success = 2131101214;
		public static final int right_bracket = 2131101215;
		public static final int science_tab = 2131101216;
		public static final int search_clear_history = 2131101217;
		public static final int search_in_discover_hint = 2131101218;
		public static final int search_read_more = 2131101219;
		public static final int search_result_empty = 2131101220;
		public static final int search_room_hint = 2131101221;
		public static final int search_start = 2131101222;
		public static final int seconds_ago = 2131101223;
		public static final int security_home_is_safe = 2131101224;
		public static final int security_home_is_unsafe = 2131101225;
		public static final int security_is_checking = 2131101226;
		public static final int security_is_safe = 2131101227;
		public static final int security_is_safe2 = 2131101228;
		public static final int security_is_unsafe = 2131101229;
		public static final int security_is_unsafe2 = 2131101230;
		public static final int security_item_arp = 2131101231;
		public static final int security_item_dns = 2131101232;
		public static final int security_item_encryp = 2131101233;
		public static final int security_item_fishing = 2131101234;
		public static final int security_item_sham = 2131101235;
		public static final int security_network_is_error = 2131101236;
		public static final int security_network_is_error_login = 2131101237;
		public static final int security_network_is_error_wait_check = 2131101238;
		public static final int security_not_wifi_connect = 2131101239;
		public static final int security_stop = 2131101240;
		public static final int select_tab = 2131101241;
		public static final int set_custom_menu_error = 2131101242;
		public static final int set_new_password_1 = 2131101243;
		public static final int set_new_password_2 = 2131101244;
		public static final int set_right_now = 2131101245;
		public static final int set_wifi_manage = 2131101246;
		public static final int setted_wifimanage = 2131101247;
		public static final int settig_normal = 2131101248;
		public static final int setting_baidutts = 2131101249;
		public static final int setting_cache = 2131101250;
		public static final int setting_cache_size = 2131101251;
		public static final int setting_desktop_shortcut_nocreate_toast = 2131101252;
		public static final int setting_desktop_shortcut_toast = 2131101253;
		public static final int setting_desktop_shortcut_toast_isadd = 2131101254;
		public static final int setting_download_num = 2131101255;
		public static final int setting_new = 2131101256;
		public static final int setting_nightmode = 2131101257;
		public static final int setting_no_pic_mode = 2131101258;
		public static final int setting_release_success = 2131101259;
		public static final int setting_remind = 2131101260;
		public static final int share_by_qq = 2131101261;
		public static final int share_by_qzone = 2131101262;
		public static final int share_by_sina = 2131101263;
		public static final int share_by_weixin = 2131101264;
		public static final int share_by_weixin_pyq = 2131101265;
		public static final int share_cancel = 2131101266;
		public static final int share_deny = 2131101267;
		public static final int share_pass_pass = 2131101268;
		public static final int share_pass_ssid = 2131101269;
		public static final int share_pass_text = 2131101270;
		public static final int share_pass_titile = 2131101271;
		public static final int share_pass_url = 2131101272;
		public static final int share_sms_visible_password = 2131101273;
		public static final int share_success = 2131101274;
		public static final int share_text = 2131101275;
		public static final int share_title = 2131101276;
		public static final int share_to_cancel = 2131101277;
		public static final int share_to_friend = 2131101278;
		public static final int share_to_friend_en = 2131101279;
		public static final int share_unknown = 2131101280;
		public static final int share_view_boring = 2131101281;
		public static final int share_view_textsize = 2131101282;
		public static final int share_visible_password = 2131101283;
		public static final int share_wb_title = 2131101284;
		public static final int share_weixin_visible_password = 2131101285;
		public static final int show_hidden_floor = 2131101286;
		public static final int sign_by_notify = 2131101287;
		public static final int sign_date = 2131101288;
		public static final int sign_december = 2131101289;
		public static final int sign_details_title = 2131101290;
		public static final int sign_details_week0 = 2131101291;
		public static final int sign_details_week1 = 2131101292;
		public static final int sign_details_week2 = 2131101293;
		public static final int sign_details_week3 = 2131101294;
		public static final int sign_details_week4 = 2131101295;
		public static final int sign_details_week5 = 2131101296;
		public static final int sign_details_week6 = 2131101297;
		public static final int sign_in_everyday = 2131101298;
		public static final int sign_january = 2131101299;
		public static final int sign_november = 2131101300;
		public static final int sign_tip_2_1 = 2131101301;
		public static final int sign_tip_2_2 = 2131101302;
		public static final int sign_tip_2_3 = 2131101303;
		public static final int sign_tip_four = 2131101304;
		public static final int sign_tip_one = 2131101305;
		public static final int sign_tip_three = 2131101306;
		public static final int sign_tip_two = 2131101307;
		public static final int sina_share_cancel = 2131101308;
		public static final int sina_share_deny = 2131101309;
		public static final int sina_share_success = 2131101310;
		public static final int sina_share_unknown = 2131101311;
		public static final int slide_file_share = 2131101312;
		public static final int small = 2131101313;
		public static final int small_word = 2131101315;
		public static final int small_word_size = 2131101316;
		public static final int society_tab = 2131101317;
		public static final int soft_download_num = 2131101318;
		public static final int space_apptrashes_cleaned = 2131101319;
		public static final int space_apptrashes_uninstall_btn_ok = 2131101320;
		public static final int space_apptrashes_uninstall_tip = 2131101321;
		public static final int speed_download = 2131101322;
		public static final int speed_test_connecting = 2131101323;
		public static final int status_conneting = 2131101325;
		public static final int status_continue = 2131101326;
		public static final int status_delete = 2131101327;
		public static final int status_download = 2131101328;
		public static final int status_downloading = 2131101329;
		public static final int status_install = 2131101330;
		public static final int status_installing = 2131101331;
		public static final int status_pause = 2131101332;
		public static final int status_retry = 2131101333;
		public static final int status_run = 2131101334;
		public static final int status_waiting = 2131101335;
		public static final int stop_status_net_link_error = 2131101337;
		public static final int sub_news_view_num = 2131101340;
		public static final int sub_num = 2131101341;
		public static final int sub_push_tip = 2131101342;
		public static final int subscribe_text = 2131101343;
		public static final int subscribed_text = 2131101344;
		public static final int super_large = 2131101345;
		public static final int super_large_word = 2131101346;
		public static final int super_large_word_size = 2131101347;
		public static final int switch_city = 2131101348;
		public static final int sys_message_author_mobonews = 2131101349;
		public static final int sys_message_welcome_msg = 2131101350;
		public static final int system_cache = 2131101351;
		public static final int system_cache_sufix = 2131101352;
		public static final int tab_connect = 2131101353;
		public static final int tab_item_title_discover = 2131101354;
		public static final int tab_item_title_tool = 2131101355;
		public static final int tab_item_title_wifi = 2131101356;
		public static final int tab_recommend = 2131101357;
		public static final int tab_user = 2131101358;
		public static final int temperature_unit = 2131101359;
		public static final int this_phone_have_been_bound = 2131101360;
		public static final int time_format = 2131101361;
		public static final int time_hour = 2131101362;
		public static final int time_minute = 2131101363;
		public static final int time_second = 2131101364;
		public static final int title_hot_sale = 2131101366;
		public static final int title_item_list = 2131101367;
		public static final int title_money = 2131101368;
		public static final int tk_process_kill_toast = 2131101369;
		public static final int tk_process_kill_toast_1 = 2131101370;
		public static final int today_news = 2131101371;
		public static final int toolbox_clearup = 2131101372;
		public static final int toolbox_person_hotspot = 2131101373;
		public static final int toolbox_speedup = 2131101374;
		public static final int tour_tab = 2131101375;
		public static final int tts_tip_before_reading = 2131101376;
		public static final int tts_tip_topic_not_support = 2131101377;
		public static final int txt_loading = 2131101378;
		public static final int umeng_fb_feedback = 2131101392;
		public static final int umeng_fb_send = 2131101397;
		public static final int umeng_socialize_text_qq_key = 2131101406;
		public static final int umeng_socialize_text_twitter_key = 2131101407;
		public static final int unexist_weixin_msg = 2131101408;
		public static final int unit = 2131101409;
		public static final int update_connect_failed = 2131101410;
		public static final int update_version_lastest = 2131101411;
		public static final int update_version_lastest_error = 2131101412;
		public static final int user_account = 2131101413;
		public static final int user_account_ID = 2131101414;
		public static final int user_account_center = 2131101415;
		public static final int user_account_name = 2131101416;
		public static final int user_address = 2131101417;
		public static final int user_auto_account_assign = 2131101418;
		public static final int user_bindemail_failure = 2131101419;
		public static final int user_bindemail_others = 2131101420;
		public static final int user_bindemail_success = 2131101421;
		public static final int user_birthday = 2131101422;
		public static final int user_email = 2131101423;
		public static final int user_grade = 2131101424;
		public static final int user_header = 2131101425;
		public static final int user_header_camara = 2131101426;
		public static final int user_header_picture = 2131101427;
		public static final int user_header_takepic_failure = 2131101428;
		public static final int user_header_update_failure = 2131101429;
		public static final int user_level_str = 2131101430;
		public static final int user_loading_failure = 2131101431;
		public static final int user_login = 2131101432;
		public static final int user_login_failure = 2131101433;
		public static final int user_login_success = 2131101434;
		public static final int user_login_success_reward = 2131101435;
		public static final int user_name_clean = 2131101436;
		public static final int user_name_for_login = 2131101437;
		public static final int user_name_is_null = 2131101438;
		public static final int user_nickname = 2131101439;
		public static final int user_nickname_edit = 2131101440;
		public static final int user_nickname_input = 2131101441;
		public static final int user_nickname_null = 2131101442;
		public static final int user_nickname_save = 2131101443;
		public static final int user_nickname_tip = 2131101444;
		public static final int user_nickname_tolong = 2131101445;
		public static final int user_no_land = 2131101446;
		public static final int user_no_network = 2131101447;
		public static final int user_not_login = 2131101448;
		public static final int user_not_login_tip = 2131101449;
		public static final int user_operation_failure = 2131101450;
		public static final int user_password = 2131101451;
		public static final int user_password_is_null = 2131101452;
		public static final int user_phone = 2131101453;
		public static final int user_point = 2131101454;
		public static final int user_register = 2131101455;
		public static final int user_reset_pwd = 2131101456;
		public static final int user_score_mall = 2131101457;
		public static final int user_secrecy = 2131101458;
		public static final int user_sex = 2131101459;
		public static final int user_sex_boy = 2131101460;
		public static final int user_sex_girl = 2131101461;
		public static final int user_share_pass_titile = 2131101462;
		public static final int user_sign_count_person_1 = 2131101463;
		public static final int user_sign_count_person_2 = 2131101464;
		public static final int user_sign_in = 2131101465;
		public static final int user_sign_last_month = 2131101466;
		public static final int user_sign_success_reward_1 = 2131101467;
		public static final int user_sign_success_reward_2 = 2131101468;
		public static final int user_sign_this_month = 2131101469;
		public static final int user_sign_tip_15 = 2131101470;
		public static final int user_sign_tip_3 = 2131101471;
		public static final int user_sign_tip_7 = 2131101472;
		public static final int user_sign_today = 2131101473;
		public static final int user_switch_account = 2131101474;
		public static final int user_switch_dialog = 2131101475;
		public static final int user_switch_login = 2131101476;
		public static final int user_switch_nowbound = 2131101477;
		public static final int user_unbound = 2131101478;
		public static final int user_unlogin_msg = 2131101479;
		public static final int user_unset = 2131101480;
		public static final int user_update_failure = 2131101481;
		public static final int user_update_success = 2131101482;
		public static final int usergrade_edit_imput_email = 2131101483;
		public static final int userinfo_bind_wxin = 2131101484;
		public static final int verify_phone_log = 2131101485;
		public static final int verifycode_hint = 2131101486;
		public static final int verifycode_is_null = 2131101487;
		public static final int verifycode_request = 2131101488;
		public static final int verifycode_request_failure = 2131101489;
		public static final int verifycode_request_frequent = 2131101490;
		public static final int verifycode_reset = 2131101491;
		public static final int verifycode_send_hint = 2131101492;
		public static final int version_V = 2131101493;
		public static final int video_up = 2131101494;
		public static final int vip_time = 2131101495;
		public static final int vip_time_over = 2131101496;
		public static final int vip_user = 2131101497;
		public static final int vip_user_tip = 2131101498;
		public static final int wallpaper_phone_album = 2131101499;
		public static final int warm_tip = 2131101500;
		public static final int weather_city = 2131101501;
		public static final int weather_city_all = 2131101502;
		public static final int weather_city_hot = 2131101503;
		public static final int weather_city_location = 2131101504;
		public static final int weather_city_recently = 2131101505;
		public static final int weather_notify_context = 2131101506;
		public static final int weather_refresh_time = 2131101507;
		public static final int webclient_chooser = 2131101508;
		public static final int webview_dismiss = 2131101509;
		public static final int webview_error = 2131101510;
		public static final int weixin_not_install = 2131101511;
		public static final int weixin_share_cancel = 2131101512;
		public static final int weixin_share_deny = 2131101513;
		public static final int weixin_share_success = 2131101514;
		public static final int weixin_share_unknown = 2131101515;
		public static final int weixinpyq_share_cancel = 2131101516;
		public static final int weixinpyq_share_deny = 2131101517;
		public static final int weixinpyq_share_success = 2131101518;
		public static final int weixinpyq_share_unknown = 2131101519;
		public static final int wifi_need_login = 2131101520;
		public static final int wifi_need_login_1 = 2131101521;
		public static final int wifi_no_encrypt = 2131101522;
		public static final int wifi_no_password = 2131101523;
		public static final int wifi_title_desc_have_wifi = 2131101524;
		public static final int wifi_title_desc_not_have_wifi = 2131101525;
		public static final int wifi_title_name_no_network = 2131101526;
		public static final int wifi_xiaoxi = 2131101527;
		public static final int wifi_xiaoxi_1 = 2131101528;
		public static final int wifi_xiaoxi_login = 2131101529;
		public static final int wifimap = 2131101530;
		public static final int wifimap_change_place = 2131101531;
		public static final int wifimap_not_network = 2131101532;
		public static final int wifimap_wifiinfo_loaded = 2131101533;
		public static final int wifimap_wifiinfo_loading = 2131101534;
		public static final int wonderful_comment = 2131101535;
		public static final int word_size_select = 2131101536;
		public static final int write_joker_title = 2131101537;
    }
    public static final class color {
		public static final int account_messaage_text = 2131297015;
		public static final int account_messaage_text_night = 2131297016;
		public static final int account_message_tab = 2131296398;
		public static final int account_message_tab_night = 2131296399;
		public static final int android_gray = 2131296418;
		public static final int android_notice_text_color = 2131296419;
		public static final int android_white = 2131296420;
		public static final int auto_conn_bg = 2131296421;
		public static final int auto_conn_press_bg = 2131296422;
		public static final int banner_action_bg_common = 2131296436;
		public static final int banner_action_bg_press = 2131296437;
		public static final int bg_normal = 2131296439;
		public static final int book_recommend_relative_title = 2131296443;
		public static final int book_recommend_tip_0384d5 = 2131296444;
		public static final int book_recommend_tip_bg = 2131296445;
		public static final int bottom_dialog_title_color = 2131296447;
		public static final int boundphone_verifycode_request = 2131296448;
		public static final int calendar_active_month_bg = 2131296451;
		public static final int calendar_bg = 2131296452;
		public static final int calendar_divider = 2131296453;
		public static final int calendar_highlighted_day_bg = 2131296454;
		public static final int calendar_inactive_month_bg = 2131296455;
		public static final int calendar_point_color = 2131296256;
		public static final int calendar_selected_day_bg = 2131296257;
		public static final int calendar_selected_range_bg = 2131296456;
		public static final int calendar_text_active = 2131296258;
		public static final int calendar_text_highlighted = 2131296457;
		public static final int calendar_text_inactive = 2131296458;
		public static final int calendar_text_selected = 2131296459;
		public static final int calendar_text_selector = 2131297017;
		public static final int calendar_text_unselectable = 2131296460;
		public static final int card_update_grey = 2131296461;
		public static final int center_dialog_bg = 2131296466;
		public static final int center_dialog_divider_line = 2131296467;
		public static final int center_dialog_text_cancel = 2131296468;
		public static final int center_dialog_text_color = 2131296469;
		public static final int center_dialog_title_color = 2131296470;
		public static final int child_trash_size_color = 2131296501;
		public static final int circle = 2131296502;
		public static final int city_index = 2131296259;
		public static final int clean_bottom_button_normal = 2131296504;
		public static final int clean_trash_scaning_progress_bg = 2131296505;
		public static final int clean_trash_scaning_progress_fg = 2131296506;
		public static final int click_show_image_bg = 2131296507;
		public static final int click_show_image_textcolor = 2131296260;
		public static final int colorAccent = 2131296508;
		public static final int colorPrimary = 2131296509;
		public static final int colorPrimaryDark = 2131296510;
		public static final int color_dialog_btn_normal = 2131297034;
		public static final int comment_content_new_color = 2131296261;
		public static final int comment_floor_content = 2131296512;
		public static final int comment_floor_int = 2131296262;
		public static final int comment_floor_name = 2131296263;
		public static final int comment_gray = 2131296513;
		public static final int comment_gray_time = 2131296514;
		public static final int comment_no_comment = 2131296515;
		public static final int comment_time_bbbbbb = 2131296517;
		public static final int common_account_action_text_color = 2131296264;
		public static final int common_backgroud_color = 2131296265;
		public static final int common_backgroud_night_color = 2131296519;
		public static final int common_background = 2131296266;
		public static final int common_background_grey = 2131296267;
		public static final int common_banner_bg = 2131296522;
		public static final int common_banner_indicator_default = 2131296523;
		public static final int common_banner_indicator_select = 2131296268;
		public static final int common_banner_text_color = 2131296269;
		public static final int common_bar_bg_night = 2131296524;
		public static final int common_black_color = 2131296270;
		public static final int common_button_text = 2131296271;
		public static final int common_card_update_grey = 2131296272;
		public static final int common_color_a0a4ab = 2131296273;
		public static final int common_comment_line_color = 2131296274;
		public static final int common_comment_text_color = 2131296275;
		public static final int common_custom_gray78 = 2131296276;
		public static final int common_dialog_text_cancel = 2131296540;
		public static final int common_dialog_text_ok = 2131296541;
		public static final int common_discover_image = 2131296542;
		public static final int common_discover_refresh_text = 2131296277;
		public static final int common_divide_color = 2131296278;
		public static final int common_edit_cursor = 2131296543;
		public static final int common_enable = 2131296544;
		public static final int common_floor_num_color = 2131296545;
		public static final int common_forget_password = 2131296279;
		public static final int common_forget_password_pressed = 2131296280;
		public static final int common_green_button_text = 2131297039;
		public static final int common_grey = 2131296559;
		public static final int common_image_background = 2131296281;
		public static final int common_item_press = 2131296561;
		public static final int common_label_text_color = 2131296282;
		public static final int common_line_day = 2131296563;
		public static final int common_line_divider = 2131296283;
		public static final int common_line_night = 2131296564;
		public static final int common_list = 2131296565;
		public static final int common_list_pressed = 2131296566;
		public static final int common_list_view_divider = 2131296567;
		public static final int common_list_view_divider_first = 2131296568;
		public static final int common_loading_text = 2131296284;
		public static final int common_loading_text_color = 2131296285;
		public static final int common_main_tab_screen = 2131296286;
		public static final int common_main_tab_screen_2 = 2131296287;
		public static final int common_mainactivity_bg = 2131296288;
		public static final int common_news_topic_module_text = 2131296289;
		public static final int common_night_screen = 2131296572;
		public static final int common_pay_background = 2131296290;
		public static final int common_pay_bg_gray = 2131296291;
		public static final int common_popupwindow_text_color = 2131296292;
		public static final int common_popupwindow_text_color_select = 2131296293;
		public static final int common_prompt = 2131296294;
		public static final int common_reader_bg = 2131296295;
		public static final int common_recommend_line_color = 2131296296;
		public static final int common_super_tab_bg = 2131296297;
		public static final int common_tab_background = 2131296298;
		public static final int common_tab_screen = 2131296584;
		public static final int common_tabview_color = 2131296299;
		public static final int common_text = 2131296300;
		public static final int common_text_color = 2131296301;
		public static final int common_text_color_night = 2131296302;
		public static final int common_text_new_color = 2131296303;
		public static final int common_text_new_read_color = 2131296304;
		public static final int common_textcolor_night = 2131296586;
		public static final int common_title = 2131296305;
		public static final int common_title_night = 2131296587;
		public static final int common_titlebar_bg = 2131296588;
		public static final int common_titlebar_title = 2131296306;
		public static final int common_titlebar_title_night = 2131296589;
		public static final int common_user_nickname_505050 = 2131296590;
		public static final int common_white = 2131296591;
		public static final int common_white_background = 2131296307;
		public static final int common_white_background_night = 2131296308;
		public static final int common_white_for_playerfloatview = 2131296309;
		public static final int connect_header_bg = 2131296592;
		public static final int connect_list_item_title = 2131296593;
		public static final int connect_recommon_desc = 2131296594;
		public static final int connect_save_desc = 2131296595;
		public static final int creator_line_divider = 2131296310;
		public static final int creator_line_divider_day = 2131296598;
		public static final int creator_line_divider_night = 2131296599;
		public static final int custom_background_color = 2131296311;
		public static final int custom_black = 2131296621;
		public static final int custom_drag_color = 2131296622;
		public static final int custom_edit_text_color = 2131296623;
		public static final int custom_gray78 = 2131296624;
		public static final int custom_sign_black = 2131296625;
		public static final int custom_tab = 2131297042;
		public static final int custom_tab_btn_text_color = 2131296626;
		public static final int custom_tab_btn_text_color_day = 2131296627;
		public static final int custom_tab_btn_text_color_night = 2131296628;
		public static final int custom_tab_icon = 2131297043;
		public static final int custom_tab_indicator = 2131296312;
		public static final int custom_tab_indicator_night = 2131296629;
		public static final int custom_tab_text_color = 2131296313;
		public static final int custom_text_common = 2131296630;
		public static final int custom_text_common_night = 2131296631;
		public static final int custom_text_select = 2131296632;
		public static final int custom_text_select_night = 2131296633;
		public static final int custom_white = 2131296634;
		public static final int custom_white_50 = 2131296635;
		public static final int detail_look_wifipwd = 2131296637;
		public static final int dialog_bg = 2131296638;
		public static final int discover_listview_divider = 2131296641;
		public static final int discover_news_read = 2131296314;
		public static final int discover_news_read_night = 2131296642;
		public static final int discover_search_head_text = 2131296315;
		public static final int discover_tab_text = 2131297044;
		public static final int discover_tab_text_disenable = 2131296643;
		public static final int discover_tab_text_enable = 2131296644;
		public static final int discover_tab_text_enable_new = 2131296645;
		public static final int discover_tab_text_night = 2131297045;
		public static final int discover_time_gray = 2131296316;
		public static final int discover_topic_style_desc = 2131296317;
		public static final int diy_tab_night_bg = 2131296646;
		public static final int download_bg_press = 2131296318;
		public static final int download_manage_progressbar_bg = 2131296647;
		public static final int download_manage_progressbar_progress = 2131296648;
		public static final int download_progress_bg = 2131296649;
		public static final int file_manager = 2131296658;
		public static final int fileshare_bg_color = 2131296659;
		public static final int fileshare_bottom_bg = 2131296660;
		public static final int fileshare_bt_down_solid = 2131296661;
		public static final int fileshare_bt_down_stroke = 2131296662;
		public static final int fileshare_bt_down_text = 2131296663;
		public static final int fileshare_bt_up_solid = 2131296664;
		public static final int fileshare_bt_up_stroke = 2131296665;
		public static final int fileshare_bt_up_text = 2131296666;
		public static final int fileshare_checked = 2131296667;
		public static final int fileshare_delete_btn_bg = 2131296668;
		public static final int fileshare_fail_text = 2131296669;
		public static final int fileshare_file_size_text = 2131296670;
		public static final int fileshare_free_text = 2131296671;
		public static final int fileshare_free_text_num = 2131296672;
		public static final int fileshare_invite_text = 2131296673;
		public static final int fileshare_list_front_white = 2131296674;
		public static final int fileshare_my_device_text = 2131296675;
		public static final int fileshare_phone_checked = 2131296676;
		public static final int fileshare_right_btn_bg = 2131296677;
		public static final int fileshare_scan_code_text = 2131296678;
		public static final int fileshare_text_tip = 2131296679;
		public static final int fileshare_title = 2131296680;
		public static final int fileshare_waves_color = 2131296681;
		public static final int finance_bg_normal = 2131296319;
		public static final int finance_bg_press = 2131296320;
		public static final int finance_fall = 2131296321;
		public static final int finance_line = 2131296322;
		public static final int finance_name = 2131296323;
		public static final int finance_rise = 2131296324;
		public static final int finance_update_time = 2131296325;
		public static final int five_start_dialog = 2131296682;
		public static final int foot_loading_bg = 2131296326;
		public static final int foot_loading_divider_line = 2131296683;
		public static final int frame_wallpaper_bg = 2131296684;
		public static final int group_color = 2131296687;
		public static final int h5_game_exit_game = 2131296689;
		public static final int h5_game_refresh = 2131296690;
		public static final int header_expand_text = 2131297046;
		public static final int header_image_background = 2131296327;
		public static final int home_bottom_tab_bg = 2131296328;
		public static final int homepage_blur_filter = 2131296702;
		public static final int horizon_item_title_divider = 2131296329;
		public static final int horizon_item_title_divider_night = 2131296703;
		public static final int hotspot_waves_color = 2131296704;
		public static final int icon_disabled = 2131296705;
		public static final int icon_enabled = 2131296706;
		public static final int input_hint_text_color = 2131296330;
		public static final int joke_check_status = 2131296331;
		public static final int joke_divider_line = 2131296332;
		public static final int joke_edit_btn = 2131296763;
		public static final int libui_bottom_dialog_title_color = 2131296766;
		public static final int libui_color_dialog_btn_info = 2131297048;
		public static final int libui_comment_bt_color_selector = 2131297049;
		public static final int libui_common_btn_pressed = 2131296767;
		public static final int libui_dialog_title_normal_color = 2131296768;
		public static final int libui_local_sort_selcet_color = 2131296769;
		public static final int libui_primary_text_on_light = 2131296770;
		public static final int libui_title_search_pressed = 2131296771;
		public static final int libui_titlebar_bg = 2131296772;
		public static final int libui_titlebar_righttext_color = 2131297050;
		public static final int link_color = 2131296333;
		public static final int listview_divider_day = 2131296777;
		public static final int listview_divider_night = 2131296778;
		public static final int loading_agreement = 2131296784;
		public static final int loading_error_bg = 2131296785;
		public static final int loading_error_font = 2131296786;
		public static final int loading_notice_font = 2131296787;
		public static final int loading_notificationbar_bg = 2131296788;
		public static final int loading_use_rightnow_text = 2131296789;
		public static final int manage_header_bg_green = 2131296790;
		public static final int manage_header_bg_red = 2131296791;
		public static final int menumore_update = 2131296792;
		public static final int menumore_update_night = 2131296793;
		public static final int message_num_bg = 2131296334;
		public static final int middle_heat = 2131296795;
		public static final int msg_comment_bg = 2131296805;
		public static final int msg_comment_content = 2131296806;
		public static final int msg_comment_time = 2131296335;
		public static final int msg_nickname = 2131296807;
		public static final int msg_tab_text_selector = 2131297051;
		public static final int my_message_nickname = 2131296336;
		public static final int my_message_tab_bg_day = 2131296813;
		public static final int my_message_tab_bg_night = 2131296814;
		public static final int my_message_tag_color = 2131296337;
		public static final int my_message_tag_color_day = 2131296815;
		public static final int my_message_tag_color_night = 2131296816;
		public static final int new_common_my_message_name_color = 2131296338;
		public static final int new_common_night_bg = 2131296817;
		public static final int new_common_search_head_bg = 2131296339;
		public static final int new_common_tab_bg = 2131296340;
		public static final int new_common_tab_bg_day = 2131296818;
		public static final int new_common_tab_bg_night = 2131296819;
		public static final int new_common_tab_text = 2131296341;
		public static final int new_common_text = 2131296342;
		public static final int new_common_text_color = 2131296343;
		public static final int new_common_text_night = 2131296820;
		public static final int news_custom_bg = 2131296822;
		public static final int news_custom_content = 2131296344;
		public static final int news_custom_title = 2131296345;
		public static final int news_detail_diver = 2131296346;
		public static final int news_read_more_icon = 2131296347;
		public static final int night_center_dialog_bg = 2131296823;
		public static final int night_center_dialog_divider_line = 2131296824;
		public static final int night_center_dialog_text_cancel = 2131296825;
		public static final int night_center_dialog_text_color = 2131296826;
		public static final int night_center_dialog_title_color = 2131296827;
		public static final int no_interest_bg = 2131296832;
		public static final int no_interest_bg_night = 2131296833;
		public static final int notify_content_textcolor = 2131296836;
		public static final int notify_title_textcolor = 2131296837;
		public static final int onekeycleanresult_selector = 2131297052;
		public static final int other_list_view_divider = 2131296845;
		public static final int overlay_txt_color = 2131296348;
		public static final int pack_year = 2131296349;
		public static final int pack_year_background = 2131296350;
		public static final int pack_year_divider = 2131296351;
		public static final int pack_year_time = 2131296352;
		public static final int pack_year_tip = 2131296353;
		public static final int pay_choice = 2131296354;
		public static final int pay_night_background = 2131296355;
		public static final int photoview_text_color = 2131296846;
		public static final int popupwindow_text_color = 2131296847;
		public static final int progress_bg = 2131296856;
		public static final int progress_bg_press = 2131296857;
		public static final int progress_blue = 2131296858;
		public static final int progress_blue_pre = 2131296859;
		public static final int progress_gray = 2131296860;
		public static final int progress_gray_pre = 2131296861;
		public static final int progress_orange = 2131296862;
		public static final int progress_orange_pre = 2131296863;
		public static final int progress_press = 2131296864;
		public static final int progress_red = 2131296865;
		public static final int progress_red_pre = 2131296866;
		public static final int property_buy_btn = 2131296356;
		public static final int property_divider = 2131296357;
		public static final int property_divider_out = 2131296358;
		public static final int recommend_book_name = 2131296877;
		public static final int recommend_font_card_content = 2131296878;
		public static final int recommend_new = 2131296359;
		public static final int rect = 2131296879;
		public static final int rect_night = 2131296360;
		public static final int refresh_background = 2131296361;
		public static final int refresh_text = 2131296362;
		public static final int search_head_bg_night = 2131296883;
		public static final int search_keyword_color = 2131296884;
		public static final int search_keyword_color_night = 2131296885;
		public static final int send_btn_text_color = 2131296363;
		public static final int shadow = 2131296888;
		public static final int share_pass_line = 2131296890;
		public static final int share_to_friend = 2131296364;
		public static final int spannable_text_color = 2131296921;
		public static final int speed_unit = 2131296922;
		public static final int speed_unit_night = 2131296365;
		public static final int status_bar_color = 2131296923;
		public static final int stroke_color_dedede = 2131296366;
		public static final int sub_common_text_color = 2131296367;
		public static final int sub_homepage_name_color = 2131296925;
		public static final int sub_homepage_summary_color = 2131296926;
		public static final int sub_news_detail_date_color = 2131296368;
		public static final int sub_news_detail_subribe_color = 2131296369;
		public static final int sub_news_item_tiny_title_color = 2131296370;
		public static final int sub_news_item_title_color = 2131296371;
		public static final int sub_num_text_color = 2131296372;
		public static final int sub_tab_background = 2131296373;
		public static final int sub_tab_background_night = 2131296374;
		public static final int sub_tab_not_select_text_color = 2131296375;
		public static final int sub_tab_select_text_color = 2131296927;
		public static final int sub_window_subscribe_btn_color = 2131296376;
		public static final int subscription_guide_tip_bg = 2131296928;
		public static final int tab_diver = 2131296377;
		public static final int tab_main_background = 2131296930;
		public static final int tab_main_diver = 2131296931;
		public static final int tag_default_bg = 2131296378;
		public static final int text_bg_color = 2131296379;
		public static final int text_bg_color_press = 2131296380;
		public static final int text_disabled = 2131296935;
		public static final int text_enabled = 2131296936;
		public static final int toast_background_color = 2131296948;
		public static final int toast_text_color = 2131296381;
		public static final int topic_name_text_color = 2131296954;
		public static final int topic_title_text_color = 2131296955;
		public static final int transparent = 2131296956;
		public static final int transparent_full = 2131296958;
		public static final int transparent_half = 2131296959;
		public static final int triangle = 2131296960;
		public static final int try_action_text = 2131296961;
		public static final int user_level = 2131297000;
		public static final int video_list_title_color = 2131296382;
		public static final int view_bg = 2131297001;
		public static final int wallpaper_preview_normal = 2131297008;
		public static final int wallpaper_preview_press = 2131297009;
		public static final int wave_bg = 2131297010;
		public static final int weather_warning = 2131297011;
		public static final int webview_loading_bg = 2131297012;
		public static final int white_20 = 2131297014;
    }
    public static final class dimen {
		public static final int calendar_day_headers_paddingbottom = 2131165504;
		public static final int calendar_month_title_bottommargin = 2131165505;
		public static final int calendar_month_topmargin = 2131165506;
		public static final int calendar_text_medium = 2131165507;
		public static final int calendar_text_small = 2131165508;
		public static final int check_finish_titlebar = 2131165519;
		public static final int common_titlebar_height = 2131165522;
		public static final int common_titlebar_height_2 = 2131165523;
		public static final int emoji_size = 2131165532;
		public static final int icon_size = 2131165540;
		public static final int libui_menu_selection_width = 2131165560;
		public static final int libui_progress_arrow_len = 2131165561;
		public static final int libui_rotate_progress_bg_width = 2131165562;
		public static final int libui_titlebar_button_width = 2131165563;
		public static final int libui_titlebar_height = 2131165564;
		public static final int libui_titlebar_height_high = 2131165565;
		public static final int main_clean_clean_end_top_height = 2131165570;
		public static final int main_clean_item_checkbox_parent_width = 2131165571;
		public static final int main_clean_item_checkbox_width = 2131165572;
		public static final int main_clean_item_expand_width = 2131165573;
		public static final int main_clean_item_height = 2131165574;
		public static final int main_clean_item_icon_height = 2131165575;
		public static final int main_clean_item_textsize_installstate = 2131165576;
		public static final int main_clean_item_textsize_titleversion_space = 2131165577;
		public static final int main_clean_item_title_size = 2131165578;
		public static final int main_clean_item_titletoicon_width = 2131165579;
		public static final int main_clean_scan_end_top_height = 2131165580;
		public static final int main_clean_size_10 = 2131165581;
		public static final int main_clean_size_11 = 2131165582;
		public static final int main_clean_size_12 = 2131165583;
		public static final int main_clean_size_13 = 2131165584;
		public static final int main_clean_size_14 = 2131165585;
		public static final int main_clean_size_15 = 2131165586;
		public static final int main_clean_size_16 = 2131165587;
		public static final int main_clean_size_17 = 2131165588;
		public static final int main_clean_size_18 = 2131165589;
		public static final int main_clean_size_19 = 2131165590;
		public static final int main_clean_size_1_5 = 2131165591;
		public static final int main_clean_size_20 = 2131165592;
		public static final int main_clean_size_22 = 2131165593;
		public static final int main_clean_size_24 = 2131165594;
		public static final int main_clean_size_27 = 2131165595;
		public static final int main_clean_size_280 = 2131165596;
		public static final int main_clean_size_32 = 2131165597;
		public static final int main_clean_size_33 = 2131165598;
		public static final int main_clean_size_4 = 2131165599;
		public static final int main_clean_size_40 = 2131165600;
		public static final int main_clean_size_49 = 2131165601;
		public static final int main_clean_size_5 = 2131165602;
		public static final int main_clean_size_51 = 2131165603;
		public static final int main_clean_size_6 = 2131165604;
		public static final int main_clean_size_8 = 2131165605;
		public static final int main_clean_size_9 = 2131165606;
		public static final int main_clean_top_height = 2131165607;
		public static final int main_clean_trashdetail_dialog_icon = 2131165608;
		public static final int main_clean_trashdetail_dialog_padding = 2131165609;
		public static final int main_tab_height = 2131165610;
		public static final int manager_image_info_height = 2131165611;
		public static final int mustupdate_reasonicon_width = 2131165615;
		public static final int personal_center_back_arrow_width = 2131165617;
		public static final int personal_center_title_bar_height = 2131165618;
		public static final int refreshbar_content_height = 2131165622;
		public static final int refreshbar_height = 2131165623;
		public static final int refreshbar_padding = 2131165624;
		public static final int speed_char_height = 2131165649;
		public static final int sub_tab_width = 2131165652;
		public static final int tab_height = 2131165666;
		public static final int text_size20 = 2131165667;
		public static final int text_size25 = 2131165668;
		public static final int text_size50 = 2131165669;
		public static final int toolbox_margin_size = 2131165671;
		public static final int try_luck_text_size = 2131165672;
		public static final int umengshare_common_font_size = 2131165678;
    }
    public static final class drawable {
		public static final int acccount_weather_tab_slash = 2130837504;
		public static final int accel_right_arrow = 2130837505;
		public static final int account_action_time_picture = 2130837506;
		public static final int account_collect_bg = 2130837507;
		public static final int account_dayornight_bg = 2130837508;
		public static final int account_editview_shape = 2130837509;
		public static final int account_invite_friends = 2130837510;
		public static final int account_item_divider = 2130837511;
		public static final int account_lv = 2130837512;
		public static final int account_lv_bg = 2130837513;
		public static final int account_lv_pressed = 2130837514;
		public static final int account_message_shape = 2130837515;
		public static final int account_money_bg = 2130837516;
		public static final int account_msg_comment_shape = 2130837517;
		public static final int account_msg_reply_shape = 2130837518;
		public static final int account_mymoney = 2130837519;
		public static final int account_mymoney_pressed = 2130837520;
		public static final int account_nightmode = 2130837521;
		public static final int account_nightmode_pressed = 2130837522;
		public static final int account_sel = 2130837523;
		public static final int account_sel_unfocus = 2130837524;
		public static final int account_set_bg = 2130837525;
		public static final int account_sign_calendar = 2130837526;
		public static final int account_sign_shape = 2130837527;
		public static final int account_sign_shape_1 = 2130837528;
		public static final int account_subscript = 2130837529;
		public static final int active_dialog_action = 2130837530;
		public static final int add_concern_selector = 2130837531;
		public static final int add_subscription = 2130837532;
		public static final int add_subscription_night = 2130837533;
		public static final int add_subscription_shape = 2130837534;
		public static final int addconcern = 2130837535;
		public static final int addconcern_night = 2130837536;
		public static final int addconcern_press = 2130837537;
		public static final int alipay_icon = 2130837549;
		public static final int app_share = 2130837550;
		public static final int app_share_normal = 2130837551;
		public static final int app_share_press = 2130837552;
		public static final int back_btn_bg = 2130837553;
		public static final int back_btn_bg_night = 2130837554;
		public static final int back_icon = 2130837555;
		public static final int back_normal = 2130837556;
		public static final int back_normal_night = 2130837557;
		public static final int back_press = 2130837558;
		public static final int back_press_night = 2130837559;
		public static final int baidutts_normal = 2130837560;
		public static final int baidutts_pressed = 2130837561;
		public static final int baidutts_pressed_for_animation = 2130837562;
		public static final int baidutts_pressed_for_animation_night = 2130837563;
		public static final int baidutts_pressed_night = 2130837564;
		public static final int banner_bg = 2130837565;
		public static final int banner_text_bg = 2130837566;
		public static final int black = 2130838869;
		public static final int bound_phone_bouned = 2130837569;
		public static final int bound_phone_focus = 2130837570;
		public static final int bound_phone_unfocus = 2130837571;
		public static final int bound_phone_verifycode_focus = 2130837572;
		public static final int bound_phone_verifycode_unfocus = 2130837573;
		public static final int btn_focus = 2130837574;
		public static final int btn_live = 2130837575;
		public static final int btn_live_night = 2130837576;
		public static final int btn_live_pressed = 2130837577;
		public static final int btn_live_pressed_night = 2130837578;
		public static final int button_link_shape = 2130837588;
		public static final int button_shape = 2130837589;
		public static final int button_shape_pay = 2130837590;
		public static final int button_shape_pay_choice = 2130837591;
		public static final int calendar_bg_selector = 2130837593;
		public static final int calendar_check = 2130837594;
		public static final int calendar_dot = 2130837595;
		public static final int calendar_nail = 2130837596;
		public static final int calendar_popupwindow = 2130837597;
		public static final int calendar_shade = 2130837598;
		public static final int calender_header_down = 2130837599;
		public static final int card_common_bg_normal = 2130837600;
		public static final int card_common_bg_notop_normal = 2130837601;
		public static final int card_common_bg_pressed = 2130837602;
		public static final int card_title_icon = 2130837603;
		public static final int check_finish_bg = 2130838870;
		public static final int check_normal = 2130838072;
		public static final int circle_icon_default = 2130838073;
		public static final int clean = 2130838074;
		public static final int clean_arrow_or = 2130838075;
		public static final int clean_bg = 2130838076;
		public static final int clean_bottom_bg_half = 2130838077;
		public static final int clean_checkbox_checked = 2130838078;
		public static final int clean_checkbox_disabled = 2130838079;
		public static final int clean_checkbox_group_btn = 2130838080;
		public static final int clean_dot = 2130838081;
		public static final int clean_end = 2130838082;
		public static final int clean_end_breath = 2130838083;
		public static final int clean_end_false = 2130838084;
		public static final int clean_group_circle = 2130838085;
		public static final int clean_list_checkbox_btn = 2130838086;
		public static final int clean_list_checkbox_checked = 2130838087;
		public static final int clean_list_checkbox_unchecked = 2130838088;
		public static final int clean_notifyicon = 2130838089;
		public static final int clean_notifyicon_black = 2130838090;
		public static final int clean_repeat_line = 2130838091;
		public static final int clean_scan_result_title = 2130838092;
		public static final int clean_scaning_cicle = 2130838093;
		public static final int clean_scaning_end = 2130838094;
		public static final int clean_scaning_size_none = 2130838095;
		public static final int clean_scaning_size_zero = 2130838096;
		public static final int clean_trash_head_green = 2130838871;
		public static final int clean_trash_head_red = 2130838872;
		public static final int clean_trash_scaning_fan = 2130838097;
		public static final int clean_trash_scaning_progress_arrow = 2130838098;
		public static final int close_btn_bg = 2130838099;
		public static final int color_progressbar = 2130838100;
		public static final int colorful_progressbar_layer_for_cleantrash = 2130838101;
		public static final int colorful_progressbar_layout = 2130838102;
		public static final int comment_count = 2130838103;
		public static final int comment_count_night = 2130838104;
		public static final int comment_edit_bg = 2130838105;
		public static final int comment_edit_black_bg = 2130838106;
		public static final int comment_icon = 2130838107;
		public static final int comment_img = 2130838108;
		public static final int comment_new_edit_bg = 2130838109;
		public static final int comment_new_edit_bg_night = 2130838110;
		public static final int comment_new_reply = 2130838111;
		public static final int comment_reply = 2130838112;
		public static final int comment_share = 2130838113;
		public static final int comment_share_bg = 2130838114;
		public static final int comment_share_night = 2130838115;
		public static final int comment_share_press = 2130838116;
		public static final int comment_share_press_night = 2130838117;
		public static final int comment_small_pic = 2130838118;
		public static final int common_bg_button = 2130838119;
		public static final int common_bg_button_night = 2130838120;
		public static final int common_bg_checkbox = 2130838121;
		public static final int common_box_choose_no_xh = 2130838122;
		public static final int common_btn_cancel = 2130838123;
		public static final int common_btn_clean_bottom_selector = 2130838124;
		public static final int common_btn_disabled = 2130838125;
		public static final int common_btn_scan_selector = 2130838126;
		public static final int common_check_clean_bottom_selector = 2130838127;
		public static final int common_diaolog_warning = 2130838128;
		public static final int common_download_continue_normal = 2130838129;
		public static final int common_download_continue_pressed = 2130838130;
		public static final int common_download_continue_seletor = 2130838131;
		public static final int common_download_delete_normal = 2130838132;
		public static final int common_download_delete_pressed = 2130838133;
		public static final int common_download_delete_seletor = 2130838134;
		public static final int common_download_install = 2130838135;
		public static final int common_download_install_normal = 2130838136;
		public static final int common_download_install_pressed = 2130838137;
		public static final int common_download_install_seletor = 2130838138;
		public static final int common_download_pause_normal = 2130838139;
		public static final int common_download_pause_pressed = 2130838140;
		public static final int common_download_pause_seletor = 2130838141;
		public static final int common_download_retry = 2130838142;
		public static final int common_download_retry_pressed = 2130838143;
		public static final int common_download_retry_seletor = 2130838144;
		public static final int common_download_run_normal = 2130838145;
		public static final int common_download_run_pressed = 2130838146;
		public static final int common_download_run_selector = 2130838147;
		public static final int common_download_status_normal = 2130838148;
		public static final int common_download_status_pressed = 2130838149;
		public static final int common_download_status_selector = 2130838150;
		public static final int common_filetype_apk = 2130838151;
		public static final int common_filetype_emptyfolder = 2130838152;
		public static final int common_filetype_music = 2130838153;
		public static final int common_filetype_others = 2130838154;
		public static final int common_filetype_pdf = 2130838155;
		public static final int common_filetype_pic = 2130838156;
		public static final int common_filetype_text = 2130838157;
		public static final int common_filetype_thumbnail = 2130838158;
		public static final int common_filetype_uninstalltrash = 2130838159;
		public static final int common_filetype_vedio = 2130838160;
		public static final int common_filetype_zip = 2130838161;
		public static final int common_green_button = 2130838183;
		public static final int common_green_button_normal = 2130838184;
		public static final int common_green_button_pressed = 2130838185;
		public static final int common_list_item_bg = 2130838187;
		public static final int common_more_arrow_black_normal = 2130838188;
		public static final int common_more_arrow_gray_normal = 2130838189;
		public static final int common_more_arrow_green = 2130838190;
		public static final int common_progress = 2130838211;
		public static final int common_progress_button = 2130838212;
		public static final int common_titlebar_back_arrow_white = 2130838213;
		public static final int common_titlebar_back_arrow_white_normal = 2130838214;
		public static final int common_titlebar_back_arrow_white_pressed = 2130838215;
		public static final int common_user_img = 2130838216;
		public static final int common_wirte = 2130838873;
		public static final int copyurl_bg = 2130838218;
		public static final int count_down_bg = 2130838219;
		public static final int custom_add = 2130838222;
		public static final int custom_add_n = 2130838223;
		public static final int custom_add_night = 2130838224;
		public static final int custom_add_night_pressed = 2130838225;
		public static final int custom_add_pressed = 2130838226;
		public static final int custom_add_white = 2130838227;
		public static final int custom_btn_bg = 2130838228;
		public static final int custom_btn_bg_night = 2130838229;
		public static final int custom_center_dialog_shape = 2130838230;
		public static final int custom_close = 2130838231;
		public static final int custom_close_bg = 2130838232;
		public static final int custom_close_bg_night = 2130838233;
		public static final int custom_close_night = 2130838234;
		public static final int custom_close_night_pressed = 2130838235;
		public static final int custom_close_pressed = 2130838236;
		public static final int custom_tab_btn_bg_shape = 2130838237;
		public static final int custom_tab_btn_bg_shape_night = 2130838238;
		public static final int custom_tab_delete = 2130838239;
		public static final int dayornight_bg = 2130838240;
		public static final int default_app_icon = 2130838241;
		public static final int default_image = 2130838243;
		public static final int default_my_image = 2130838244;
		public static final int delete_news_collection = 2130838245;
		public static final int desktop_shortcut_speed = 2130838246;
		public static final int dialog_close = 2130838247;
		public static final int dialog_waring_btn_bg = 2130838248;
		public static final int disclaimer_notices = 2130838249;
		public static final int discover_app_icon = 2130838250;
		public static final int discover_app_icon_night = 2130838251;
		public static final int discover_horizon_list_book_shape = 2130838252;
		public static final int discover_list_video_comment_icon = 2130838253;
		public static final int discover_list_video_more_function_icon = 2130838254;
		public static final int discover_list_video_pause_icon = 2130838255;
		public static final int discover_list_video_play_icon = 2130838256;
		public static final int discover_list_video_read_icon = 2130838257;
		public static final int discover_list_video_title_bg = 2130838258;
		public static final int discover_morefunction = 2130838259;
		public static final int discover_morefunction_normal = 2130838260;
		public static final int discover_morefunction_normal_night = 2130838261;
		public static final int discover_morefunction_pressed = 2130838262;
		public static final int discover_morefunction_pressed_night = 2130838263;
		public static final int discover_new_collected = 2130838264;
		public static final int discover_new_nocollect = 2130838265;
		public static final int discover_news_notcollected = 2130838266;
		public static final int discover_no_interest = 2130838267;
		public static final int discover_no_interest_remove = 2130838268;
		public static final int discover_refresh_btn_selector = 2130838269;
		public static final int discover_refresh_normal = 2130838270;
		public static final int discover_refresh_pressed = 2130838271;
		public static final int discover_video_play_icon = 2130838272;
		public static final int discover_video_play_icon_larger = 2130838273;
		public static final int discover_yellow_point_night = 2130838274;
		public static final int dislikenews_normal = 2130838275;
		public static final int dislikenews_press = 2130838276;
		public static final int dot = 2130838277;
		public static final int dot_focus = 2130838278;
		public static final int dot_normal = 2130838279;
		public static final int dot_selector = 2130838280;
		public static final int down_dialog = 2130838281;
		public static final int download_bg_button = 2130838282;
		public static final int download_bg_normal = 2130838283;
		public static final int download_bg_selector = 2130838284;
		public static final int downnews = 2130838285;
		public static final int edit_joke_btn_bg = 2130838286;
		public static final int edit_joke_btn_bg_night = 2130838287;
		public static final int edit_joke_index_normal = 2130838288;
		public static final int edit_joke_index_normal_night = 2130838289;
		public static final int edit_joke_index_press = 2130838290;
		public static final int edit_joke_index_press_night = 2130838291;
		public static final int emoji_icon = 2130838292;
		public static final int emoji_icon_night = 2130838293;
		public static final int entertainment_delete_nor = 2130838294;
		public static final int entertainment_delete_pre = 2130838295;
		public static final int entertainment_delete_selector = 2130838296;
		public static final int feedback = 2130838297;
		public static final int finance_pull = 2130838299;
		public static final int finance_rise = 2130838300;
		public static final int five_start = 2130838301;
		public static final int floatview_bg = 2130838302;
		public static final int floatview_btn_back = 2130838303;
		public static final int floatview_btn_last = 2130838304;
		public static final int floatview_btn_next = 2130838305;
		public static final int floatview_btn_pause = 2130838306;
		public static final int floatview_btn_play = 2130838307;
		public static final int floatview_btn_slow = 2130838308;
		public static final int floatview_btn_speed = 2130838309;
		public static final int floatview_play_animation = 2130838310;
		public static final int floatview_player_back = 2130838311;
		public static final int floatview_player_back_night = 2130838312;
		public static final int floatview_player_back_pressed = 2130838313;
		public static final int floatview_player_back_pressed_night = 2130838314;
		public static final int floatview_player_bg = 2130838315;
		public static final int floatview_player_exit = 2130838316;
		public static final int floatview_player_last = 2130838317;
		public static final int floatview_player_last_night = 2130838318;
		public static final int floatview_player_last_pressed = 2130838319;
		public static final int floatview_player_last_pressed_night = 2130838320;
		public static final int floatview_player_next = 2130838321;
		public static final int floatview_player_next_night = 2130838322;
		public static final int floatview_player_next_pressed = 2130838323;
		public static final int floatview_player_next_pressed_night = 2130838324;
		public static final int floatview_player_pause = 2130838325;
		public static final int floatview_player_pause_night = 2130838326;
		public static final int floatview_player_pause_pressed = 2130838327;
		public static final int floatview_player_pause_pressed_night = 2130838328;
		public static final int floatview_player_play = 2130838329;
		public static final int floatview_player_play_night = 2130838330;
		public static final int floatview_player_play_pressed = 2130838331;
		public static final int floatview_player_play_pressed_night = 2130838332;
		public static final int floatview_player_slow = 2130838333;
		public static final int floatview_player_slow_night = 2130838334;
		public static final int floatview_player_slow_pressed = 2130838335;
		public static final int floatview_player_slow_pressed_night = 2130838336;
		public static final int floatview_player_speed = 2130838337;
		public static final int floatview_player_speed_night = 2130838338;
		public static final int floatview_player_speed_pressed = 2130838339;
		public static final int floatview_player_speed_pressed_night = 2130838340;
		public static final int floatview_shape = 2130838341;
		public static final int floatview_shape_pressed = 2130838342;
		public static final int floor_shape = 2130838343;
		public static final int frame_wallpaper = 2130838344;
		public static final int galary = 2130838345;
		public static final int gif_play_icon = 2130838346;
		public static final int gift_havent = 2130838347;
		public static final int gift_past = 2130838348;
		public static final int gray_white = 2130838874;
		public static final int h5_helper_menu_bg = 2130838349;
		public static final int h5_helper_menu_exit_btn = 2130838350;
		public static final int h5_helper_menu_main_btn = 2130838351;
		public static final int h5_helper_menu_refresh_btn = 2130838352;
		public static final int home_refresh_icon = 2130838355;
		public static final int homepage_subscribe_textview_shape = 2130838356;
		public static final int homepage_subscribe_textview_shape_night = 2130838357;
		public static final int hot_icon = 2130838358;
		public static final int housekeeper = 2130838359;
		public static final int ic_launcher = 2130838360;
		public static final int icon_notify = 2130838361;
		public static final int image_background_shape = 2130838362;
		public static final int image_expand_minus = 2130838363;
		public static final int image_expand_plus = 2130838364;
		public static final int imaginary_line = 2130838365;
		public static final int img_hot_sale = 2130838366;
		public static final int img_money = 2130838367;
		public static final int img_small_pic = 2130838368;
		public static final int input_view_bg = 2130838369;
		public static final int joke_album = 2130838448;
		public static final int joke_camera = 2130838449;
		public static final int joke_collected = 2130838450;
		public static final int joke_comment = 2130838451;
		public static final int joke_down_no = 2130838452;
		public static final int joke_down_yes = 2130838453;
		public static final int joke_edit_btn_shape = 2130838454;
		public static final int joke_edit_btn_shape_night = 2130838455;
		public static final int joke_notcollected = 2130838456;
		public static final int joke_pic_delete = 2130838457;
		public static final int joke_share = 2130838458;
		public static final int joke_up_no = 2130838459;
		public static final int joke_up_yes = 2130838460;
		public static final int keybord_icon = 2130838461;
		public static final int keybord_icon_night = 2130838462;
		public static final int label_icon = 2130838463;
		public static final int largefileclean = 2130838464;
		public static final int launcher_btn_account = 2130838465;
		public static final int launcher_btn_account_normal = 2130838466;
		public static final int launcher_btn_account_normal_night = 2130838467;
		public static final int launcher_btn_account_pressed = 2130838468;
		public static final int launcher_btn_account_pressed_night = 2130838469;
		public static final int launcher_btn_discover = 2130838470;
		public static final int launcher_btn_discover_normal = 2130838471;
		public static final int launcher_btn_discover_normal_night = 2130838472;
		public static final int launcher_btn_discover_pressed = 2130838473;
		public static final int launcher_btn_discover_pressed_night = 2130838474;
		public static final int launcher_btn_find = 2130838475;
		public static final int launcher_btn_find_normal = 2130838476;
		public static final int launcher_btn_find_normal_night = 2130838477;
		public static final int launcher_btn_find_pressed = 2130838478;
		public static final int launcher_btn_find_pressed_night = 2130838479;
		public static final int launcher_btn_reader_normal = 2130838480;
		public static final int launcher_btn_reader_normal_night = 2130838481;
		public static final int launcher_btn_reader_pressed = 2130838482;
		public static final int launcher_btn_reader_pressed_night = 2130838483;
		public static final int launcher_btn_recommend_normal = 2130838484;
		public static final int launcher_btn_recommend_normal_night = 2130838485;
		public static final int launcher_btn_recommend_pressed_night = 2130838486;
		public static final int launcher_btn_subscription = 2130838487;
		public static final int launcher_btn_subscription_normal = 2130838488;
		public static final int launcher_btn_subscription_normal_night = 2130838489;
		public static final int launcher_btn_subscription_pressed = 2130838490;
		public static final int launcher_btn_subscription_pressed_night = 2130838491;
		public static final int launcher_btn_video = 2130838492;
		public static final int launcher_btn_video_normal = 2130838493;
		public static final int launcher_btn_video_normal_night = 2130838494;
		public static final int launcher_btn_video_pressed = 2130838495;
		public static final int launcher_btn_video_pressed_night = 2130838496;
		public static final int launcher_image = 2130838497;
		public static final int launcher_img_logo_new = 2130838498;
		public static final int libui_bt_sorttype = 2130838499;
		public static final int libui_comment_line_horizontal = 2130838500;
		public static final int libui_comment_line_vertical = 2130838501;
		public static final int libui_common_btn_disabled = 2130838502;
		public static final int libui_common_btn_grey = 2130838503;
		public static final int libui_custom_dialog_bg = 2130838504;
		public static final int libui_custom_dialog_title_line = 2130838505;
		public static final int libui_dialog_infomaion_normal = 2130838506;
		public static final int libui_dialog_infomaion_press = 2130838507;
		public static final int libui_dialog_infomation_btn_bg = 2130838508;
		public static final int libui_dialog_recommand_btn_bg = 2130838509;
		public static final int libui_dialog_recommand_normal = 2130838510;
		public static final int libui_dialog_recommand_pressed = 2130838511;
		public static final int libui_dialog_waring_bg_nomal = 2130838512;
		public static final int libui_dialog_waring_bg_press = 2130838513;
		public static final int libui_dimensional_code_icon = 2130838514;
		public static final int libui_dimensional_code_icon_normal = 2130838515;
		public static final int libui_dimensional_code_icon_pressed = 2130838516;
		public static final int libui_downloaded_wallpaper_indicator_bg = 2130838517;
		public static final int libui_menu_selection_item_pressed = 2130838518;
		public static final int libui_menu_selection_item_selector = 2130838519;
		public static final int libui_messagecenter_more = 2130838520;
		public static final int libui_messagecenter_more_d = 2130838521;
		public static final int libui_messagecenter_more_n = 2130838522;
		public static final int libui_progress_arrow = 2130838523;
		public static final int libui_rect_efeff0 = 2130838524;
		public static final int libui_rect_ffffff = 2130838525;
		public static final int libui_search_title_bar_bg = 2130838526;
		public static final int libui_sort_selection_background = 2130838527;
		public static final int libui_sorttype_selecting_tag = 2130838528;
		public static final int libui_title_button_bg = 2130838529;
		public static final int libui_title_search_back_normal = 2130838530;
		public static final int libui_title_search_back_pressed = 2130838531;
		public static final int libui_title_search_back_selector = 2130838532;
		public static final int libui_title_search_button_bg = 2130838533;
		public static final int libui_titlebar_back_arrow_normal = 2130838534;
		public static final int libui_titlebar_search_normal = 2130838535;
		public static final int libui_titlebar_searchbox_icon = 2130838536;
		public static final int listview_scrollbar_shape = 2130838537;
		public static final int loacl_tab_weather_bg = 2130838538;
		public static final int loading = 2130838539;
		public static final int loading0001 = 2130838540;
		public static final int loading0002 = 2130838541;
		public static final int loading0003 = 2130838542;
		public static final int loading0004 = 2130838543;
		public static final int loading0005 = 2130838544;
		public static final int loading0006 = 2130838545;
		public static final int loading0007 = 2130838546;
		public static final int loading0008 = 2130838547;
		public static final int loading_dialog_rotate_img = 2130838548;
		public static final int loading_ye0001 = 2130838549;
		public static final int loading_ye0002 = 2130838550;
		public static final int loading_ye0003 = 2130838551;
		public static final int loading_ye0004 = 2130838552;
		public static final int loading_ye0005 = 2130838553;
		public static final int loading_ye0006 = 2130838554;
		public static final int loading_ye0007 = 2130838555;
		public static final int loading_ye0008 = 2130838556;
		public static final int loadings = 2130838557;
		public static final int manage_uninstall_apps_bg = 2130838559;
		public static final int media_manage_select_all = 2130838560;
		public static final int media_manage_select_all_cancel = 2130838561;
		public static final int menu_newup_shape = 2130838562;
		public static final int mission_operat_finish_icon = 2130838563;
		public static final int more_aboutmobiwifi = 2130838580;
		public static final int more_icon = 2130838581;
		public static final int msg_comment_normal = 2130838582;
		public static final int msg_comment_normal_night = 2130838583;
		public static final int msg_comment_selected = 2130838584;
		public static final int msg_comment_selected_night = 2130838585;
		public static final int msg_comment_tab_selector = 2130838586;
		public static final int msg_liked_normal = 2130838587;
		public static final int msg_liked_normal_night = 2130838588;
		public static final int msg_liked_selected = 2130838589;
		public static final int msg_liked_selected_night = 2130838590;
		public static final int msg_liked_tab_selector = 2130838591;
		public static final int my_account_bg = 2130838592;
		public static final int my_accout_half_bg = 2130838593;
		public static final int my_collection = 2130838594;
		public static final int my_collection_pressed = 2130838595;
		public static final int my_comments = 2130838596;
		public static final int my_feedback = 2130838597;
		public static final int my_joke_bg = 2130838598;
		public static final int my_joke_bg_night = 2130838599;
		public static final int my_joke_post = 2130838600;
		public static final int my_settings = 2130838601;
		public static final int my_settings_pressed = 2130838602;
		public static final int my_sysmsg = 2130838603;
		public static final int myapp_item_bg_pressed = 2130838604;
		public static final int myjoke_normal = 2130838605;
		public static final int myjoke_normal_night = 2130838606;
		public static final int myjoke_press = 2130838607;
		public static final int myjoke_press_night = 2130838608;
		public static final int new_back_btn_bg = 2130838609;
		public static final int new_back_btn_bg_night = 2130838610;
		public static final int new_back_normal = 2130838611;
		public static final int new_back_normal_night = 2130838612;
		public static final int new_back_press = 2130838613;
		public static final int new_back_press_night = 2130838614;
		public static final int new_detail_comment_bg = 2130838615;
		public static final int new_detail_recommend_bg = 2130838616;
		public static final int new_discover_morefunction = 2130838617;
		public static final int new_discover_morefunction_night = 2130838618;
		public static final int new_discover_morefunction_normal = 2130838619;
		public static final int new_discover_morefunction_normal_night = 2130838620;
		public static final int new_discover_morefunction_pressed = 2130838621;
		public static final int new_discover_morefunction_pressed_night = 2130838622;
		public static final int newdetail_loading_shape = 2130838623;
		public static final int news_default = 2130838624;
		public static final int news_detail_extra_btn_shape = 2130838625;
		public static final int news_topic_module_button_shape = 2130838626;
		public static final int newsdetail_subscribe_textview_shape = 2130838627;
		public static final int no_comment = 2130838628;
		public static final int no_interest_shape = 2130838629;
		public static final int no_native = 2130838630;
		public static final int no_net_icon = 2130838631;
		public static final int no_network_read = 2130838632;
		public static final int no_network_s38 = 2130838633;
		public static final int no_page = 2130838634;
		public static final int no_record = 2130838635;
		public static final int notice_joke_btn = 2130838636;
		public static final int one_speed_toast_bg = 2130838637;
		public static final int onekey_result_scanend = 2130838638;
		public static final int onekey_result_scaning = 2130838639;
		public static final int onekeyclean_selector_bg = 2130838640;
		public static final int onekeycleanresult_selector = 2130838641;
		public static final int open_vip_back = 2130838642;
		public static final int open_vip_back_press = 2130838643;
		public static final int open_vip_mark = 2130838644;
		public static final int overlay_shape = 2130838645;
		public static final int parse_rec = 2130838646;
		public static final int password_sel = 2130838647;
		public static final int password_sel_unfocus = 2130838648;
		public static final int pay_money_icon = 2130838651;
		public static final int pay_money_voucher = 2130838652;
		public static final int person_property_coin = 2130838654;
		public static final int person_property_voucher = 2130838655;
		public static final int person_recharge_select_shape = 2130838656;
		public static final int person_recharge_shape = 2130838657;
		public static final int photo_ad_tag_shape = 2130838658;
		public static final int photo_bg = 2130838659;
		public static final int pic_default_topic = 2130838660;
		public static final int pic_default_topic_ad_small = 2130838661;
		public static final int pics_ic_download = 2130838662;
		public static final int picturemode_center_dialog_shape = 2130838663;
		public static final int popupwindow_shape = 2130838664;
		public static final int popupwindow_shape_null = 2130838665;
		public static final int praise_after = 2130838666;
		public static final int praise_before = 2130838667;
		public static final int preview_menu_bg = 2130838668;
		public static final int preview_menu_nor = 2130838669;
		public static final int preview_menu_press = 2130838670;
		public static final int preview_message = 2130838671;
		public static final int preview_phone = 2130838672;
		public static final int progress_blue_selector = 2130838673;
		public static final int progress_gray_selector = 2130838674;
		public static final int progress_orange_selector = 2130838675;
		public static final int progress_red_selector = 2130838676;
		public static final int progressbar_style = 2130838677;
		public static final int property_back = 2130838678;
		public static final int property_bug_btn = 2130838679;
		public static final int property_bug_layout = 2130838680;
		public static final int property_bug_txt = 2130838681;
		public static final int qq_bg = 2130838685;
		public static final int qq_space = 2130838686;
		public static final int read_book_more_shape = 2130838687;
		public static final int read_more = 2130838688;
		public static final int readsource_bg = 2130838689;
		public static final int recommend_dislike = 2130838690;
		public static final int recommend_new = 2130838691;
		public static final int rect_ffffff = 2130838692;
		public static final int refresh_here = 2130838693;
		public static final int remove_concern_selector = 2130838694;
		public static final int removeconcern = 2130838695;
		public static final int removeconcern_press = 2130838696;
		public static final int reply_edittext_bg = 2130838697;
		public static final int report_bg = 2130838698;
		public static final int report_et_shape = 2130838699;
		public static final int rotating_earth = 2130838700;
		public static final int rotating_earth_night = 2130838701;
		public static final int rotating_pull_up_loading = 2130838702;
		public static final int rotating_pull_up_loading_night = 2130838703;
		public static final int rotatingearth_01 = 2130838704;
		public static final int rotatingearth_01_night = 2130838705;
		public static final int rotatingearth_02 = 2130838706;
		public static final int rotatingearth_02_night = 2130838707;
		public static final int rotatingearth_03 = 2130838708;
		public static final int rotatingearth_03_night = 2130838709;
		public static final int rotatingearth_04 = 2130838710;
		public static final int rotatingearth_04_night = 2130838711;
		public static final int rotatingearth_05 = 2130838712;
		public static final int rotatingearth_05_night = 2130838713;
		public static final int rotatingearth_06 = 2130838714;
		public static final int rotatingearth_06_night = 2130838715;
		public static final int rotatingearth_07 = 2130838716;
		public static final int rotatingearth_07_night = 2130838717;
		public static final int rotatingearth_08 = 2130838718;
		public static final int rotatingearth_08_night = 2130838719;
		public static final int rotatingearth_09_night = 2130838720;
		public static final int score_empty_star = 2130838721;
		public static final int score_full_star = 2130838722;
		public static final int search_clean_keyword_btn = 2130838723;
		public static final int search_history_picture = 2130838724;
		public static final int search_img = 2130838725;
		public static final int search_img_for_subscription = 2130838726;
		public static final int search_img_for_subscription_night = 2130838727;
		public static final int search_img_night = 2130838728;
		public static final int search_new_shape = 2130838729;
		public static final int search_new_shape_56 = 2130838730;
		public static final int search_new_shape_56_night = 2130838731;
		public static final int search_new_shape_night = 2130838732;
		public static final int search_read_more_pic = 2130838733;
		public static final int selector_btn_live = 2130838734;
		public static final int selector_btn_live_night = 2130838735;
		public static final int selector_forget_password_text = 2130838736;
		public static final int shadow = 2130838737;
		public static final int shape_bg = 2130838739;
		public static final int shape_solid_corner40 = 2130838740;
		public static final int share_boring_bg = 2130838741;
		public static final int share_collect_bg = 2130838742;
		public static final int share_notcollect_bg = 2130838743;
		public static final int share_shape = 2130838744;
		public static final int show_largeimage_tip = 2130838745;
		public static final int show_more_comment = 2130838746;
		public static final int speed_bg_normal = 2130838774;
		public static final int speed_bg_normal_night = 2130838775;
		public static final int speed_bg_pressed = 2130838776;
		public static final int speed_bg_pressed_night = 2130838777;
		public static final int speedup_bg = 2130838778;
		public static final int speedup_center_cycle = 2130838779;
		public static final int speedup_loading = 2130838780;
		public static final int speedup_outside_cycle = 2130838781;
		public static final int splash_bg = 2130838782;
		public static final int straight_laucher_icon = 2130838783;
		public static final int sub_bg_checkbox = 2130838784;
		public static final int sub_checkbox_select = 2130838785;
		public static final int sub_checkbox_select_night = 2130838786;
		public static final int subscription_default_headimg = 2130838787;
		public static final int subscription_notification_tip = 2130838788;
		public static final int subscription_null_bg = 2130838789;
		public static final int subscription_window_close_btn = 2130838790;
		public static final int subscription_window_closebtn_nromal = 2130838791;
		public static final int subscription_window_closebtn_press = 2130838792;
		public static final int subscription_window_shape = 2130838793;
		public static final int switch_city_loc = 2130838794;
		public static final int system_cache_trash = 2130838795;
		public static final int tab_show_num_shape = 2130838796;
		public static final int text_bg = 2130838797;
		public static final int textsize_bg = 2130838798;
		public static final int theme_uncollect = 2130838799;
		public static final int toast_background_shape = 2130838800;
		public static final int toast_background_shape_night = 2130838801;
		public static final int today_news_icon = 2130838802;
		public static final int transparent = 2130838881;
		public static final int transparent_alpa = 2130838882;
		public static final int transparent_full = 2130838883;
		public static final int trash_default_icon = 2130838803;
		public static final int trash_item_level_three = 2130838804;
		public static final int umeng_socialize_boring = 2130838805;
		public static final int umeng_socialize_boring_pressed = 2130838806;
		public static final int umeng_socialize_collect = 2130838807;
		public static final int umeng_socialize_collect_pressed = 2130838808;
		public static final int umeng_socialize_copyurl = 2130838809;
		public static final int umeng_socialize_copyurl_press = 2130838810;
		public static final int umeng_socialize_dayornight = 2130838811;
		public static final int umeng_socialize_dayornight_night = 2130838812;
		public static final int umeng_socialize_dayornight_press = 2130838813;
		public static final int umeng_socialize_dayornight_press_night = 2130838814;
		public static final int umeng_socialize_notcollect = 2130838815;
		public static final int umeng_socialize_notcollect_pressed = 2130838816;
		public static final int umeng_socialize_qq_on = 2130838817;
		public static final int umeng_socialize_qq_on_press = 2130838818;
		public static final int umeng_socialize_readsource = 2130838819;
		public static final int umeng_socialize_readsource_press = 2130838820;
		public static final int umeng_socialize_report = 2130838821;
		public static final int umeng_socialize_report_press = 2130838822;
		public static final int umeng_socialize_sina_on = 2130838823;
		public static final int umeng_socialize_sina_on_press = 2130838824;
		public static final int umeng_socialize_textsize = 2130838825;
		public static final int umeng_socialize_textsize_press = 2130838826;
		public static final int umeng_socialize_wechat = 2130838827;
		public static final int umeng_socialize_wechat_press = 2130838828;
		public static final int umeng_socialize_wxcircle = 2130838829;
		public static final int umeng_socialize_wxcircle_press = 2130838830;
		public static final int uncheck_dot = 2130838831;
		public static final int uncheck_dot_red = 2130838832;
		public static final int undownnews = 2130838833;
		public static final int unupnews = 2130838834;
		public static final int up_after = 2130838835;
		public static final int up_before = 2130838836;
		public static final int up_dialog = 2130838837;
		public static final int upnews = 2130838838;
		public static final int user_detail_gifimage_shape = 2130838839;
		public static final int user_head_image_shape = 2130838840;
		public static final int user_head_over_image = 2130838841;
		public static final int video_no_up = 2130838842;
		public static final int video_up = 2130838843;
		public static final int view_morelist = 2130838844;
		public static final int vip_user_duang = 2130838845;
		public static final int vip_user_img = 2130838846;
		public static final int wallapps_soft_tab_middle = 2130838847;
		public static final int wallpaper_button_set_selector = 2130838848;
		public static final int weather_city = 2130838849;
		public static final int weather_humidity = 2130838850;
		public static final int weather_loc = 2130838851;
		public static final int weather_pm = 2130838852;
		public static final int web_view_close_normal = 2130838853;
		public static final int web_view_close_press = 2130838854;
		public static final int wechat_bg = 2130838855;
		public static final int wechat_icon = 2130838856;
		public static final int wechatcircle_bg = 2130838857;
		public static final int weibo_bg = 2130838858;
		public static final int weibo_share = 2130838859;
		public static final int weixin_friends = 2130838860;
		public static final int weixin_share = 2130838861;
		public static final int white = 2130838884;
		public static final int wifi_close = 2130838862;
		public static final int wifi_open = 2130838863;
		public static final int wonderful_activities = 2130838864;
		public static final int word_size_select = 2130838865;
		public static final int yellow_point = 2130838866;
		public static final int yellow_point_night = 2130838867;
		public static final int yw_1222 = 2130838868;
    }
    public static final class raw {
		public static final int weathericon = 2131034117;
		public static final int read_news_voice = 2131034115;
    }
    public static final class id {
		public static final int bottom = 2131492884;
		public static final int bottomToTop = 2131492878;
		public static final int center = 2131492885;
		public static final int circle = 2131492882;
		public static final int clamp = 2131492892;
		public static final int creator_tag_position = 2131492865;
		public static final int day_view_adapter_class = 2131492866;
		public static final int hide_pb = 2131492867;
		public static final int hide_text = 2131492868;
		public static final int item_progressbar = 2131492869;
		public static final int leftToRight = 2131492879;
		public static final int mirror = 2131492893;
		public static final int repeat = 2131492894;
		public static final int rightToLeft = 2131492880;
		public static final int round = 2131492883;
		public static final int tab = 2131492873;
		public static final int toolbar = 2131492874;
		public static final int topToBottom = 2131492881;
		public static final int viewpager = 2131492875;
		public static final int viewpagertab = 2131492876;
		public static final int webview = 2131492877;
    }
    public static final class attr {
		public static final int allowSingleTap = 2130772052;
		public static final int animateOnClick = 2130772053;
		public static final int borderRadius = 2130771968;
		public static final int bottomOffset = 2130772050;
		public static final int centerAlign = 2130771990;
		public static final int centerPaddingBottom = 2130771991;
		public static final int content = 2130772049;
		public static final int cursorClickable = 2130772132;
		public static final int cursorColor = 2130772130;
		public static final int cursorIsWide = 2130772131;
		public static final int direction = 2130771972;
		public static final int freezesAnimation = 2130772037;
		public static final int gifSource = 2130772035;
		public static final int handle = 2130772048;
		public static final int hasStickyHeaders = 2130772105;
		public static final int isDrawingListUnderStickyHeader = 2130772106;
		public static final int isInsideToOutside = 2130771993;
		public static final int isOpaque = 2130772036;
		public static final int isUseHalo = 2130771992;
		public static final int libui_arrow_anim = 2130772169;
		public static final int libui_cpb_corner = 2130772168;
		public static final int libui_height = 2130772171;
		public static final int libui_progress_width = 2130772172;
		public static final int libui_width = 2130772170;
		public static final int loadingText = 2130772043;
		public static final int loadingTextAppearance = 2130772044;
		public static final int maxRadius = 2130771989;
		public static final int ptr_content = 2130772069;
		public static final int ptr_duration_to_close = 2130772072;
		public static final int ptr_duration_to_close_header = 2130772073;
		public static final int ptr_header = 2130772068;
		public static final int ptr_keep_header_when_refresh = 2130772075;
		public static final int ptr_pull_to_fresh = 2130772074;
		public static final int ptr_ratio_of_header_height_to_refresh = 2130772071;
		public static final int ptr_resistance = 2130772070;
		public static final int ptr_rotate_ani_time = 2130772067;
		public static final int rightPadding = 2130771973;
		public static final int riv_border_color = 2130772089;
		public static final int riv_border_width = 2130772088;
		public static final int riv_corner_radius = 2130772083;
		public static final int riv_corner_radius_bottom_left = 2130772086;
		public static final int riv_corner_radius_bottom_right = 2130772087;
		public static final int riv_corner_radius_top_left = 2130772084;
		public static final int riv_corner_radius_top_right = 2130772085;
		public static final int riv_mutate_background = 2130772090;
		public static final int riv_oval = 2130772091;
		public static final int riv_tile_mode = 2130772092;
		public static final int riv_tile_mode_x = 2130772093;
		public static final int riv_tile_mode_y = 2130772094;
		public static final int stuckShadowDrawable = 2130772108;
		public static final int stuckShadowHeight = 2130772107;
		public static final int tint = 2130772133;
		public static final int topOffset = 2130772051;
		public static final int tsquare_dayBackground = 2130771979;
		public static final int tsquare_dayTextColor = 2130771980;
		public static final int tsquare_displayHeader = 2130771982;
		public static final int tsquare_dividerColor = 2130771978;
		public static final int tsquare_headerTextColor = 2130771983;
		public static final int tsquare_state_current_month = 2130772143;
		public static final int tsquare_state_highlighted = 2130772148;
		public static final int tsquare_state_range_first = 2130772145;
		public static final int tsquare_state_range_last = 2130772147;
		public static final int tsquare_state_range_middle = 2130772146;
		public static final int tsquare_state_selectable = 2130772142;
		public static final int tsquare_state_today = 2130772144;
		public static final int tsquare_titleTextColor = 2130771981;
		public static final int type = 2130771974;
		public static final int waveColor = 2130771987;
		public static final int waveInterval = 2130771988;
    }
}
