/*
 * Holds the home screen's state and turns JSON carousel responses into lists of ItemCarousel for
 * Compose. Construction starts HomeLoadCoroutine, and other loaders are started on demand with the
 * view model passed in, while fetchCarouselItems sends its HTTP result to CarouselResponseHandler.
 * fillRecommendationModule stores each parsed module at a position index in carouselObjects and
 * carouselMap. populateCarousels then copies the non-empty entries, in key order, into
 * carouselItems and recommendationItems and switches the loading flags. parseShows is the shared
 * parser, and the carousel type decides which JSON fields each item takes.
 */
package tv.cyvoro.vodView.pages.home

import loaders.HomeLoadCoroutine
import loaders.HomeRefreshCoroutine
import loaders.RecommendationModuleCoroutine
import loaders.RecommendationsWatchingCoroutine
import loaders.CarouselResponseHandler
import android.app.Application
import android.text.Html
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.loopj.android.http.AsyncHttpClient
import net.UrlBuilder
import privimex.abdelbasset.mangolibrary.CustomObjects.CarouselObject
import privimex.abdelbasset.mangolibrary.Global.UtilsMangoLibrary
import kotlinx.coroutines.launch
import tv.cyvoro.vodView.data.entities.ItemCarousel
import items.AdItem
import common.Constants
import common.Utils
import java.security.SecureRandom
import java.util.TreeMap
import org.json.JSONArray
import org.json.JSONObject

class HomeScreeViewModel(
    val application: Application,
) : ViewModel() {
    /**
     * Keys looked up under the response's "data" object, chosen by blockIndex. Reading it before
     * it is assigned throws UninitializedPropertyAccessException, and in fillRecommendationModule
     * the first read comes before the try, so that exception reaches the caller.
     */
    lateinit var recommendationModuleBlocks: Array<String>
    /**
     * populateCarousels is the only shown code that writes these flags: isLoading becomes false,
     * isLoaded true and hasError false.
     */
    val isLoading = mutableStateOf(false)
    val isLoaded = mutableStateOf(false)
    val hasError = mutableStateOf(false)
    val hasBanner = mutableStateOf(false)
    val additionalBanner =  mutableStateOf(false)
    var layoutType: String = ""

    // 32 random characters taken from the shared charset
    var sessionId: String = run {
        // nextInt(length) returns an index in [0, length), so every pick is a valid position in
        // the charset.
        val random = SecureRandom()
        val builder = StringBuilder(32)
        for (i in 0 until 32) {
            builder.append(Constants.CHARSET[random.nextInt(Constants.CHARSET.length)])
        }
        builder.toString()
    }
    var locale: String = ""

    /**
     * These are read-only delegates, so each container stays the same object and is changed in
     * place. Compose tracks reads of the state holder but does not see additions inside an
     * ArrayList or TreeMap.
     */
    val categoryList by mutableStateOf(arrayListOf<ItemCarousel?>())
    /**
     * Parsed items keyed by the position index from fillRecommendationModule, kept in key order by
     * the TreeMap.
     */
    val carouselMap by mutableStateOf(TreeMap<Int, ArrayList<ItemCarousel?>>())
    /**
     * Display lists keyed 0, 1, 2… in the order populateCarousels adds them. Because it is a
     * SnapshotStateMap, its puts are observable by Compose.
     */
    val carouselItems = SnapshotStateMap<Int, SnapshotStateList<ItemCarousel?>>()
    /**
     * Carousel metadata indexed by the same position as carouselMap. populateCarousels reads both
     * with one index.
     */
    val carouselObjects by mutableStateOf(ArrayList<CarouselObject>())
    val recommendationItems by mutableStateOf(ArrayList<CarouselObject>())
    val featuredItems by mutableStateOf(ArrayList<ItemCarousel>())

    var rowIndex: Int = 0
    /**
     * Subtracted from the section number when fillRecommendationModule derives a position index.
     */
    var carouselOffset: Int = 0
    var cellIndex: Int = 0
    /**
     * Set by parseShows to the length of the whole show list when it parses a resume_watching
     * carousel.
     */
    var resumeWatchingSize: Int = 0
    var actionsCount: Int = 0
    var hasMore = false

    /**
     * The load runs in viewModelScope, so it is cancelled when the view model is cleared. It
     * receives this instance while the constructor is still running.
     */
    init {
        viewModelScope.launch {
            HomeLoadCoroutine(this@HomeScreeViewModel)
        }
    }
    
    /**
     * Each call starts its own coroutine, and nothing here orders or deduplicates concurrent
     * module loads.
     */
    fun loadModuleAt(position: Int) {
        viewModelScope.launch {
                RecommendationModuleCoroutine(position, this@HomeScreeViewModel)
        }
    }

    /**
     * The coroutine takes resumeGroupCount before sectionOffset, the reverse of this method's
     * parameter order.
     */
    fun loadWatchingProgress(sectionOffset: Long, resumeGroupCount: Long) {
        viewModelScope.launch {
                RecommendationsWatchingCoroutine(this@HomeScreeViewModel,resumeGroupCount,sectionOffset)
        }
    }

    /**
     * Builds one recommendation carousel from response.data[block]. It stores nothing unless
     * "shows" is a non-empty JSONArray. A missing "data", block or title throws a JSONException,
     * which the catch below prints. Example: section 5, carouselOffset 2, blockIndex 1 gives
     * positionIndex 4.
     */
    fun fillRecommendationModule(
        response: JSONObject,
        aspectRatio: String,
        section: Int,
        blockIndex: Int
    ) {
        Utils.log(
            "fillRecommendationModule",
            recommendationModuleBlocks[blockIndex] + " " + response
        )
        Utils.log(
            "positionIndex",
            "" + section + " " + carouselOffset + " " + blockIndex
        )
        try {
            if (response.getJSONObject("data").getJSONObject(recommendationModuleBlocks[blockIndex])
                    .has("shows")
                && response.getJSONObject("data").getJSONObject(recommendationModuleBlocks[blockIndex])
                    .get("shows") is JSONArray
                && response.getJSONObject("data").getJSONObject(recommendationModuleBlocks[blockIndex])
                    .getJSONArray("shows").length() > 0
            ) {
                val carouselShow = response.getJSONObject("data").getJSONObject(recommendationModuleBlocks[blockIndex])
                    .getJSONArray("shows")
                // The index for both carouselObjects and carouselMap.
                val positionIndex = section - carouselOffset + blockIndex

                Utils.log("positionIndex", "inside ${positionIndex}")

                val carousel = CarouselObject()
                carousel.id = positionIndex.toString()
                carousel.image_aspect_ratio_app = aspectRatio
                // getString throws when "section_title" or "section_title_en" is absent, which
                // ends the method before anything is stored.
                carousel.title_ar = response.getJSONObject("data").getJSONObject(recommendationModuleBlocks[blockIndex])
                    .getString("section_title")
                carousel.title_en = response.getJSONObject("data").getJSONObject(recommendationModuleBlocks[blockIndex])
                    .getString("section_title_en")
                
                // ArrayList.set needs carouselObjects to already hold more than positionIndex
                // elements. Otherwise IndexOutOfBoundsException is caught, and carouselMap is left
                // unchanged because its assignment comes after this line.
                carouselObjects[positionIndex] = carousel
                // parseShows catches its own errors, so once the set above succeeds this entry is
                // always written, possibly as an empty list.
                carouselMap[positionIndex] = parseShows(carouselShow, carousel)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks a page size from the carousel type, then sends an asynchronous GET whose response goes
     * to CarouselResponseHandler with this view model and the isAD flag.
     */
    fun fetchCarouselItems(carouselItem: CarouselObject, isAD: Boolean) {
        val pageParams: String
        if (Utils.isValid(carouselItem.type) && carouselItem.type.equals(
                "most_in_country"
            )
        ) {
            pageParams = "&p=1&limit=10"
        } else {
            // Here "radio_on_air", "tv_on_air" and "custom_live_channels" are compared
            // case-sensitively, while the two custom on-air types ignore case. So "TV_ON_AIR"
            // falls to the limit of 12, but "CUSTOM_TV_ON_AIR" gets 100.
            if (!Utils.isValid(carouselItem.type) || carouselItem.type.equals("radio_on_air") || carouselItem.type.equals(
                    "tv_on_air"
                ) || carouselItem.type.equals("custom_tv_on_air", ignoreCase = true)
                        || carouselItem.type.equals("custom_live_channels")
                        || carouselItem.type.equals("custom_radio_on_air", ignoreCase = true)
            ) pageParams = "&p=1&limit=100" else pageParams = "&p=1&limit=12"
        }
        // The carousel's api path is appended to BASE_URL, and the paging query goes to
        // UrlBuilder.build separately.
        val finalURL = UrlBuilder.build(Constants.BASE_URL + carouselItem.api, pageParams)
        val client = AsyncHttpClient()
        // Kotlin's indexed-access syntax here calls AsyncHttpClient.get(url, handler). A new
        // client is created for each request.
        client[finalURL, CarouselResponseHandler(carouselItem, this, isAD)]
    }

    /**
     * Converts each JSON show into an ItemCarousel. A null or empty array gives an empty list.
     * Fields are written in stages, and later type-specific blocks overwrite earlier defaults, so
     * the order of the sections matters.
     */
    fun parseShows(showlist: JSONArray?, carouselItem: CarouselObject?): ArrayList<ItemCarousel?> {
        try {
            val list = ArrayList<ItemCarousel?>()
            if (showlist == null || showlist.length() == 0) {
                return list
            }
            for (i in 0 until showlist.length()) {
                val item = ItemCarousel()
                val object1 = showlist.getJSONObject(i)
                object1.optString("title_en")
                item.titleAr =  object1.optString("title_ar")
                item.top10 = object1.optString("top10")
                item.top10Order = object1.optString("top10_order")
                item.cover = object1.optString("cover")

                val trailer = object1.optJSONObject("trailer")
                if (trailer != null) {
                    item.playbackUrl = trailer.optString("playback_url")
                    item.trailerId = trailer.optString("id")
                    item.trailerChannelId = trailer.optString("channel_id")
                }
                item.categoryTitleAr = object1.optString("category_title_ar")
                val labels = object1.optJSONArray("labels")
                val labelCount = labels?.length() ?: 0
                // A label entry that is not an object adds the text "null", because the safe-call
                // chain ends in toString().
                for (l in 0 until labelCount) {
                    item.labels.add(
                        object1.optJSONArray("labels")?.optJSONObject(l)?.optString("image")
                            .toString()
                    )
                }
                // Uses "description_ar" when Utils.isValid accepts it, otherwise plain
                // "description". The resume_watching and on-air blocks below may replace this.
                item.description =
                    if (Utils.isValid(object1.optString("description_ar"))) object1.optString("description_ar") else object1.optString(
                        "description"

                    )


                item.resolution =
                    if (Utils.isValid(object1.optString("display_resolution"))) object1.optString(
                        "display_resolution"
                    ) else object1.optString("show_resolution")
                item.productionYear = object1.optString("production_year")
                item.parentalGuide = object1.optString("parental_guide")

                val show_image_aspect_ratio_app =
                    carouselItem?.image_aspect_ratio_app
                val thumbnail: String
                thumbnail =
                    if (object1.optJSONObject("show_parent") != null && object1.optJSONObject(
                            "show_parent"
                        ).optString("thumbnail") != null && Utils.isValid(
                            object1.optJSONObject("show_parent").optString("thumbnail")
                        )
                    ) {
                        object1.getJSONObject("show_parent").getString("thumbnail")
                    } else {
                        object1.optString("img")
                    }
                item.image = thumbnail
                item.catId = object1.optString("cat_id")
                // Order of preference is "thumbnail", then "cat_thumbnail", else null. The
                // channel-type check further down may override it.
                item.thumbnail = when {
                    Utils.isValid(object1.optString("thumbnail")) -> {
                        object1.getString("thumbnail")
                    }
                    Utils.isValid(object1.optString("cat_thumbnail")) -> {
                        object1.getString("cat_thumbnail")
                    }
                    else -> {
                        null
                    }
                }

                // For resume_watching, details come from show_parent when present, and fields that
                // Utils.isValid rejects become null rather than falling back to the item's own
                // values.
                if (carouselItem?.type.equals("resume_watching", ignoreCase = true)) {
                    resumeWatchingSize = showlist.length()
                    if (object1.optJSONObject("show_parent") != null) {
                        val show_parent_obj = object1.optJSONObject("show_parent")
                        item.description = if (Utils.isValid(show_parent_obj.optString("description_ar"))) show_parent_obj.optString("description_ar") else show_parent_obj.optString(
                                        "description"
                                    )
                        item.resolution = if (Utils.isValid(show_parent_obj.optString("display_resolution"))) show_parent_obj.optString("display_resolution") else if (Utils.isValid(show_parent_obj.optString("show_resolution"))) show_parent_obj.optString("show_resolution") else null
                        item.productionYear = if (Utils.isValid(show_parent_obj.optString("production_year"))) show_parent_obj.optString("production_year") else null
                        item.parentalGuide = if (Utils.isValid(show_parent_obj.optString("parental_guide"))) show_parent_obj.optString("parental_guide") else null
                        // When show_parent has no "thumbnail", the item keeps the thumbnail chosen above.
                        item.thumbnail = show_parent_obj.optString("thumbnail", item.thumbnail)
                        item.catId = show_parent_obj.optString("id")
                    }
                    if (object1.optJSONObject("parent") != null) {
                        val parent_obj = object1.optJSONObject("parent")
                        item.categoryTitleAr = parent_obj.optString("title_ar")
                    }
                }

                // Channel carousels always use the plain thumbnail
                if (carouselItem?.type.equals(
                        "all_channels",
                        ignoreCase = true
                    ) || carouselItem?.type.equals("live_channels", ignoreCase = true) ||
                    carouselItem?.type.equals(
                        "custom_live_channels",
                        ignoreCase = true
                    ) || carouselItem?.type.equals("radio_channels", ignoreCase = true)
                ) item.thumbnail = object1.optString("thumbnail")
                val genre_id = object1.optString("genre_id")
                val season_id = object1.optString("season_id")
                // The carousel-level is_radio wins when valid, so every item in a radio carousel
                // shares it.
                item.isRadio = if (Utils.isValid(carouselItem?.is_radio)) carouselItem?.is_radio else object1.optString("isRadio")
                val show_parent_obj = object1.optJSONObject("show_parent")
                if (show_parent_obj != null) {
                    val parent_id = show_parent_obj.optString("id")
                    if (parent_id != null) item.catId = parent_id
                }
                // Audio and catchup items take "img", then "cat_thumbnail", then "schedule_img",
                // else null. All other types take "img" as it is, even when empty.
                if (carouselItem?.type.equals(
                        "latest_audios",
                        ignoreCase = true
                    ) || carouselItem?.type.equals(
                        "latest_audios_in_show",
                        ignoreCase = true
                    ) || carouselItem?.type.equals("catchup", ignoreCase = true)
                ) {
                    val show_image =
                        if (Utils.isValid(object1.optString("img"))) object1.optString("img") else if (Utils.isValid(
                                object1.optString("cat_thumbnail")
                            )
                        ) object1.optString("cat_thumbnail") else if (Utils.isValid(
                                object1.optString("schedule_img")
                            )
                        ) object1.optString("schedule_img") else null

                    item.image = show_image
                } else item.image = object1.optString("img")
                if (object1.has("cat_id")) {
                    item.catId = object1.optString("cat_id")
                }
                // catId precedence ends here: "show_id" beats "cat_id", which beats show_parent's
                // "id". Example: cat_id "7", show_id "9" and show_parent id "3" give "9".
                if (object1.has("show_id")) {
                    item.catId = object1.optString("show_id")
                }
                val channelId = object1.optString("channel_id")
                item.verticalThumbnail = object1.optString("vertical_thumbnail")
                val image_aspect_ratio_app =
                    carouselItem?.image_aspect_ratio_app
                var lang_image =
                    if (carouselItem?.image_aspect_ratio_app != null && carouselItem?.image_aspect_ratio_app.equals(
                            "v",
                            ignoreCase = true
                        )
                    ) object1.optString(
                        "v_image_en"
                    ) else object1.optString("h_image_en")
                lang_image =
                    if (carouselItem?.image_aspect_ratio_app != null && carouselItem?.image_aspect_ratio_app.equals(
                            "v",
                            ignoreCase = true
                        )
                    ) object1.optString("v_image") else object1.optString("h_image")
                val lang_title_channel = object1.optString("title_en")
                item.id = object1.optString("id")
                // Progress is position divided by duration as doubles. For example, "300" and
                // "1200" give 0.25. A duration of "0" gives Infinity or NaN rather than an
                // exception. Non-numeric text, or a decimal duration passed to toLong, throws
                // NumberFormatException and empties the whole result.
                if (object1.has("position") && object1.has("duration")) {
                    item.progress = (object1.getString("position").toDouble()
                            / object1.getString("duration").toDouble())
                    item.timing = Utils.formatDuration(object1.getString("duration").toLong())
                }
                // On-air types with at least one "live" entry replace the title, description and
                // timing with that entry's values. Timing then holds the raw start_time instead of
                // the formatted duration.
                if ((carouselItem?.type.equals(
                        "tv_on_air",
                        ignoreCase = true
                    ) || carouselItem?.type.equals("radio_on_air", ignoreCase = true) || carouselItem?.type.equals(
                        "custom_tv_on_air",
                        ignoreCase = true
                    ) || carouselItem?.type.equals("custom_radio_on_air", ignoreCase = true)) && (object1.optJSONArray(
                        "live"
                    )?.length() ?: 0) > 0
                ) {
                    // Only the first live entry is used. An empty "live" array skips this branch.
                    val liveOnAirItem = object1.getJSONArray("live").getJSONObject(0)
                    item.titleAr = liveOnAirItem.optString("title")
                    item.liveTitle = liveOnAirItem.optString("title")
                    item.description = liveOnAirItem.optString("description")
                    item.timing = liveOnAirItem.optString("start_time")
                } else {
                    // Cast items read "fullname", "url" and "icon". Html.fromHtml turns the HTML
                    // description into plain text.
                    if (carouselItem?.type.equals("custom_cast_carousel", ignoreCase = true)) {
                        item.titleAr = object1.optString("fullname")
                        item.description =
                            Html.fromHtml(object1.optString("description")).toString()
                        item.image = object1.optString("url")
                        item.cover = object1.optString("icon")
                    } else if (carouselItem?.type.equals(
                            "custom_carousel_radio",
                            ignoreCase = true
                        )
                    ) {
                        item.titleAr = object1.optString("title_ar")
                        item.description =
                            Html.fromHtml(object1.optString("description_ar")).toString()
                        item.image = object1.optString("thumbnail")
                        item.cover = object1.optString("cover")
                    }
                }
                // Every item carries the carousel's type, or null when carouselItem is null.
                item.type = carouselItem?.type
                list.add(item)
            }

            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    /**
     * Only clears hasMore, and leaves the other flags and counters as they are.
     */
    fun resetLoading() {
        this.hasMore = false
    }

    /**
     * Starts HomeRefreshCoroutine in viewModelScope, on its own and separate from the initial
     * HomeLoadCoroutine.
     */
    fun loadHomeScreen() {
        viewModelScope.launch {
            HomeRefreshCoroutine(this@HomeScreeViewModel)
        }
    }

    companion object {
        // Copies every non-empty parsed carousel into the display map, then marks loading as done
        fun populateCarousels(homeViewModel: HomeScreeViewModel) {
            try {

                // Keys are visited as 0 until the map's size, so all entries are copied only when
                // carouselMap keys run from 0 without gaps.
                for (i in 0 until homeViewModel.carouselMap.size) {
                    var listCarousel: ArrayList<ItemCarousel?>? = null
                    if (homeViewModel.carouselMap.get(i) != null
                        && homeViewModel.carouselMap.get(i)?.size!! > 0
                    ) {
                        listCarousel = homeViewModel.carouselMap.get(i)
                    }
                    if (listCarousel == null) continue
                    val itemList = SnapshotStateList<ItemCarousel?>()
                    itemList.addAll(listCarousel)
                    // Using the current size as the key gives consecutive keys. For example, map
                    // entries 0 (3 items), 1 (empty) and 2 (5 items) become carouselItems 0 and 1.
                    // Repeated calls keep appending after existing keys.
                    homeViewModel.carouselItems.put(homeViewModel.carouselItems.size, itemList)
                    // Added in step with carouselItems, so recommendationItems[k] describes
                    // carouselItems[k]. If carouselObjects is too short, the exception stops the
                    // loop and later carousels are skipped.
                    homeViewModel.recommendationItems.add(homeViewModel.carouselObjects.get(i))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // These flags are set even when the loop ended in an exception, and hasError is forced
            // to false.
            homeViewModel.isLoading.value = false
            homeViewModel.isLoaded.value = true
            homeViewModel.hasError.value = false
        }

        /**
         * Builds an AdItem only from the first creative with a usable URL, and returns null
         * otherwise.
         */
        fun getOrParseAD(
            homeViewModel: HomeScreeViewModel,
            obj: JSONObject
        ): AdItem? {
            var adItem: AdItem? = null
            val creatives = obj.optJSONArray("creatives")
            var creative_url =
                creatives?.optJSONObject(0)?.optString("creative_url")
            // An empty URL or the literal text "null" counts as absent. For example, creatives
            // [{"creative_url": ""}] gives no ad.
            creative_url = if (creatives != null && creatives.optJSONObject(0) != null && creative_url != null && creative_url.length > 0 && creative_url != "null") creative_url else null
            if (creative_url != null) {
                adItem = AdItem()
                adItem.image = creative_url
                adItem.title = obj.optString("title")
                adItem.description = obj.optString("description")
                adItem.type = "ad"
                val mImpressionTrackers = obj.optJSONArray("impression_trackers")
                val impressionTrackers = ArrayList<String>()
                if (mImpressionTrackers != null) {
                    for (ii in 0 until mImpressionTrackers.length()) {
                        val imp = mImpressionTrackers.optString(ii)
                        // A missing array slot reads as an empty string through optString and is
                        // filtered out, so trackers keep their order minus the empty ones.
                        val validImp = imp != null && imp.length > 0
                        if (validImp) {
                            impressionTrackers.add(imp)
                        }
                    }
                }
                adItem.impressionTrackers = impressionTrackers
            }
            return adItem
        }

        /**
         * Copies banner fields from obj into categoryItem in place. Labels are cleared first, so
         * calling it again on the same item does not add duplicates.
         */
        fun fillCategoryFields(obj: JSONObject, categoryItem: AdItem) {
            obj.optString("cat_thumbnail")
            obj.optString("category_title_en")
            categoryItem.categoryTitleAr = obj.optString("category_title_ar")
            obj.optString("cat_description_en")
            categoryItem.description = obj.optString("cat_description_ar")

            val trailer = obj.optJSONObject("trailer")
            if (trailer != null) {
                categoryItem.trailerId = trailer.optString("id")
                categoryItem.trailerPlaybackUrl = trailer.optString("playback_url")
                categoryItem.trailerChannelId = trailer.optString("channel_id")
            }
            categoryItem.seasonCountText = obj.optString("season_count_text")
            categoryItem.productionYear = obj.optString("cat_production_year")
            categoryItem.parentalGuide = obj.optString("cat_parental_guide")
            categoryItem.showResolution = obj.optString("show_resolution")
            obj.optString("cat_vertical_thumbnail")
            obj.optString("cat_short_title_ar")
            obj.optString("cat_short_title_en")
            categoryItem.title = obj.optString("cat_title_ar")
            obj.optString("cat_title_en")
            obj.optString("category_id")
            categoryItem.type = obj.optString("banner_type")
            // This comparison is case-sensitive. A "live" banner takes the plain "description" and
            // "title" over the category values set above.
            if (categoryItem.type == "live") {
                categoryItem.description = obj.optString("description")
                categoryItem.title = obj.optString("title")
            }
            categoryItem.channelId = obj.optString("channel_id")
            obj.optString("cat_icon")
            val isLive = UtilsMangoLibrary.checkIfStringEmpty(categoryItem.type) && categoryItem.type.equals("live", ignoreCase = true)
            obj.optString(if (isLive) "channel_is_radio" else "cat_is_radio").equals(
                "1",
                ignoreCase = true
            )
            obj.optString("video_id")
            // The item's id always comes from "id", and becomes an empty string when the key is
            // missing.
            categoryItem.id = obj.optString("id")
            obj.optString("faved_id")
            obj.optString("top10")
            categoryItem.labels.clear()
            val labels = obj.optJSONArray("labels")
            val labelCount = labels?.length() ?: 0
            for (l in 0 until labelCount) {
                categoryItem.labels.add(
                    obj.optJSONArray("labels").optJSONObject(l).optString("image")
                )
            }
            obj.optString("top10_order")
            obj.optString("top10_in")
            obj.optString("top10_in_en")
            categoryItem.image = obj.optString("img")
            obj.optString("ltr_img")
            obj.optString("geo_countries")
            obj.optString("geo_status")
        }
    }
}
