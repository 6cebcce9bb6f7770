/*
 * Holds the Compose state for a radio shows screen and turns JSON carousel responses into lists of
 * ContentItem. loadCarousel builds each carousel's request URL and hands the HTTP response to
 * CarouselResponseHandler. parseSection reads one section block of a recommendation response, sets
 * the carousel's id and titles, and stores the parsed items in the carousel map under a position
 * index. parseShows maps each JSON show to a ContentItem, with fields picked by the carousel type.
 * buildCarousels then copies every non-empty map entry into sectionMap and visibleCarousels in
 * ascending key order. recommendationModuleBlocks and carouselObjects must be filled before
 * parseSection runs, since it indexes both.
 */
package tv.cyvoro.vodView.pages.radioshows

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.loopj.android.http.AsyncHttpClient
import privimex.abdelbasset.mangolibrary.CustomObjects.CarouselObject
import kotlinx.coroutines.launch
import mh.CarouselResponseHandler
import org.json.JSONArray
import org.json.JSONObject
import ug.ContentItem
import vg.Constants
import vg.Utils
import java.util.ArrayList
import java.util.TreeMap

class RadioShowsScreenViewModel(val application: Application, savedStateHandle: SavedStateHandle):ViewModel() {
    lateinit var apiCarousels: ArrayList<ContentItem>
    /**
     * Lateinit: if parseSection reads it before assignment, the
     * UninitializedPropertyAccessException is swallowed by its catch, so nothing is stored.
     */
    lateinit var recommendationModuleBlocks: Array<String>
    /**
     * Subtracted from a carousel's position to get its index into carouselObjects and the carousel
     * map; with position 5, offset 2 and block index 1, parseSection uses index 4.
     */
    var positionOffset: Int = 0
    private var loadedCount = 0
    /**
     * Private, yet buildCarousels resets both flags, because a companion object can reach its
     * class's private members.
     */
    private val isLoading = mutableStateOf(false)
    private val isRefreshing = mutableStateOf(false)
    /**
     * Null until the init coroutine runs loadRecommendation; this class only ever sets it to
     * false.
     */
    val hasError = mutableStateOf<Boolean?>(null)
    /**
     * Keyed by carousel index. parseSection writes into the current TreeMap in place through
     * getCarouselMap, so those writes assign no new value to the state and by themselves notify no
     * Compose reader.
     */
    val carouselMapState = mutableStateOf<TreeMap<Int, ArrayList<ContentItem?>?>> (TreeMap())
    /**
     * Keys run 0, 1, 2 and so on with no gaps, since buildCarousels always adds at the map's
     * current size.
     */
    val sectionMap = mutableStateOf<TreeMap<Int, ArrayList<ContentItem?>>> (TreeMap())
    val carouselObjects = mutableStateOf<ArrayList<CarouselObject>>( ArrayList())
    val visibleCarousels = mutableStateOf<ArrayList<CarouselObject>>( ArrayList())

     /**
      * Returns the live map instance, not a copy, so callers that put into it change the state's
      * value directly.
      */
     fun getCarouselMap(): TreeMap<Int, ArrayList<ContentItem?>?> {
        return carouselMapState.value
     }

    init {
        // The coroutine is tied to the ViewModel and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadRecommendation()
        }
    }

    private suspend fun loadRecommendation(){
        hasError.value = false
    }

    /// Recommendations Handler
    fun parseSection(json: JSONObject, carousel: CarouselObject?, i: Int){
        // The local list is the same instance later written through this.carouselObjects.value.
        val carouselObjects = this.carouselObjects.value
        try {
            // Only a "shows" value that is a JSONArray is parsed; a missing "data" or block key
            // makes getJSONObject throw, which lands in the catch with nothing stored.
            if (json.getJSONObject("data").getJSONObject(recommendationModuleBlocks[i])
                    .has("shows") && json.getJSONObject("data")
                    .getJSONObject(
                        recommendationModuleBlocks[i]
                    )["shows"] is JSONArray) {
                val array = json.getJSONObject("data").getJSONObject(
                    recommendationModuleBlocks[i]
                )
                    .getJSONArray("shows")
                // Index is position minus positionOffset plus i, or just i when carousel is null;
                // an index past the list's end throws and is caught.
                val carouselObj =
                    carouselObjects[(if (carousel != null) carousel.position - positionOffset else 0) + i]
                carousel?.setImage_aspect_ratio_app(carousel.getImage_aspect_ratio_app())
                // The id is the same index as text, such as "4" for position 5, offset 2 and i 1.
                carousel?.setId("" + (carousel.position - positionOffset + i))
                // getString throws when a title key is missing; the id set above stays, but no
                // items reach the map.
                carousel?.setTitle_ar(
                    json.getJSONObject("data").getJSONObject(
                        recommendationModuleBlocks[i]
                    )
                        .getString("section_title")
                )
                carousel?.setTitle_en(
                    json.getJSONObject("data").getJSONObject(
                        recommendationModuleBlocks[i]
                    )
                        .getString("section_title_en")
                )
                // Items are typed by the carousel taken from the list, not by the carousel passed
                // in, so its type decides which fields parseShows fills.
                val contentList = parseShows(array, carouselObj)
                this.carouselObjects.value[(if (carousel != null) carousel.position - positionOffset else 0) + i] =
                    carouselObj
                // Put in place, replacing any list stored earlier under the same index.
                getCarouselMap()[(if (carousel != null) carousel.position - positionOffset else 0) + i] =
                    contentList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception while parsing drops every item already built, and the caller gets an empty
     * list.
     */
    private fun parseShows(
        // function to parse each section one by one.
        shows: JSONArray?,
        // pass the section information:
        //section Type,
        // section order
        carousel: CarouselObject?
    ): ArrayList<ContentItem?> {
        try {
            val itemCarousels = ArrayList<ContentItem?>()
            // A null array throws at shows!!, which the catch turns into an empty list.
            for (j in 0 until shows!!.length()) {
                val itemCarousel = ContentItem()
                val jsonObject = shows.getJSONObject(j)
                itemCarousel.setTitle_en(jsonObject.optString("title_en"))
                itemCarousel.setTitle_ar(jsonObject.optString("title_ar"))
                itemCarousel.setTop10(jsonObject.optString("top10"))
                itemCarousel.setTop10Order(jsonObject.optString("top10_order"))
                // For resume_watching, the parent's icon and id are copied; later steps may
                // overwrite this cat_id.
                if (carousel?.getType()
                        ?.equals("resume_watching", ignoreCase = true) == true && jsonObject.has(
                        "show_parent"
                    ) && jsonObject["show_parent"] is JSONObject
                ) {
                    if (jsonObject.getJSONObject("show_parent").has("icon")) {
                        itemCarousel.setIcon(
                            jsonObject.getJSONObject("show_parent").getString("icon")
                        )
                    }
                    if (jsonObject.getJSONObject("show_parent").has("id")) {
                        itemCarousel.setCat_id(
                            jsonObject.getJSONObject("show_parent").getString("id")
                        )
                    }
                }
                val labels = jsonObject.optJSONArray("labels")
                val labelsLen = labels?.length() ?: 0
                for (i in 0 until labelsLen) {
                    val lb = jsonObject.optJSONArray("labels")?.optJSONObject(i)
                    // When an entry is not a JSON object, lb is null and the text "null" is added
                    // as the label.
                    itemCarousel.labels.add(lb?.optString("image").toString())
                }
                carousel?.getImage_aspect_ratio_app()
                // Picks the parent thumbnail when Utils.i accepts it, else "img"; the image rules
                // further down replace this choice for most types.
                if (jsonObject.optJSONObject("show_parent") != null && jsonObject.getJSONObject(
                        "show_parent"
                    ).has("thumbnail")
                ) {
                    if (Utils.i(jsonObject.getJSONObject("show_parent").getString("thumbnail"))) {
                        itemCarousel.setImage(jsonObject.getJSONObject("show_parent")
                            .getString("thumbnail"))
                    } else if (jsonObject.has("img")) {
                        itemCarousel.setImage(jsonObject.getString("img"))
                    }
                } else if (jsonObject.has("img")) {
                    itemCarousel.setImage(jsonObject.getString("img"))
                }
                if (jsonObject.has("cat_id")) {
                    itemCarousel.setCat_id(jsonObject.optString("cat_id"))
                }
                // Thumb comes from "thumbnail" when Utils.i accepts it, otherwise from
                // "cat_thumbnail" when that is accepted.
                if (jsonObject.has("thumbnail") && Utils.i(jsonObject.getString("thumbnail"))) {
                    itemCarousel.setThumb(jsonObject.getString("thumbnail"))
                } else if (jsonObject.has("cat_thumbnail") && Utils.i(jsonObject.getString("cat_thumbnail"))) {
                    itemCarousel.setThumb(jsonObject.getString("cat_thumbnail"))
                }
                // For channel types the thumb is overwritten unconditionally, so a missing
                // "thumbnail" leaves an empty string.
                if (carousel?.getType()
                        ?.equals("all_channels", ignoreCase = true) == true || carousel?.getType()
                        ?.equals("live_channels", ignoreCase = true) == true ||
                    carousel?.getType()
                        ?.equals("custom_live_channels", ignoreCase = true) == true || carousel?.getType()
                        ?.equals("radio_channels", ignoreCase = true) == true
                ) {
                    itemCarousel.setThumb(jsonObject.optString("thumbnail"))
                }
                if (jsonObject.has("genre_id")) {
                    itemCarousel.setGenre_id(jsonObject.getString("genre_id"))
                }
                itemCarousel.setSeason_id(jsonObject.optString("season_id"))
                itemCarousel.setIs_radio(carousel?.getIs_radio())
                if (jsonObject.optJSONObject("show_parent") != null && jsonObject.getJSONObject(
                        "show_parent"
                    ).has("id")
                ) {
                    itemCarousel.setCat_id(
                        jsonObject.getJSONObject("show_parent").optString("id")
                    )
                }
                // For these three types the first of img, cat_thumbnail and schedule_img that
                // Utils.i accepts wins; if none is accepted, the image set above stays. Every
                // other type gets optString("img"), an empty string when absent, replacing the
                // earlier choice.
                if (carousel?.getType()
                        ?.equals("latest_audios", ignoreCase = true) == true || carousel?.getType()
                        ?.equals("latest_audios_in_show", ignoreCase = true) == true ||
                    carousel?.getType()
                        ?.equals("catchup", ignoreCase = true) == true
                ) {
                    if (Utils.i(jsonObject.optString("img"))) {
                        itemCarousel.setImage(jsonObject.optString("img"))
                    } else if (Utils.i(jsonObject.optString("cat_thumbnail"))) {
                        itemCarousel.setImage(jsonObject.optString("cat_thumbnail"))
                    } else if (Utils.i(jsonObject.optString("schedule_img"))) {
                        itemCarousel.setImage(jsonObject.optString("schedule_img"))
                    }
                } else {
                    itemCarousel.setImage(jsonObject.optString("img"))
                }
                // The cat_id set here is overwritten by show_id when that key is present; the
                // catchup rule below can overwrite it again with channel_id.
                if (jsonObject.has("cat_id")) {
                    itemCarousel.setCat_id(jsonObject.optString("cat_id"))
                }
                if (jsonObject.has("show_id")) {
                    itemCarousel.setCat_id(jsonObject.optString("show_id"))
                }
                // Applied last, so for catchup the channel id beats show_id, cat_id and the parent
                // id.
                if (jsonObject.has("channel_id") && carousel?.getType()
                        ?.equals("catchup", ignoreCase = true) == true
                ) {
                    itemCarousel.setCat_id(jsonObject.getString("channel_id"))
                }
                if (jsonObject.has("vertical_thumbnail")) {
                    itemCarousel.setVertical_thumbnail(jsonObject.getString("vertical_thumbnail"))
                }
                // Every item carries its carousel's aspect ratio and type, null when carousel is
                // null.
                itemCarousel.setImage_aspect_ratio(carousel?.getImage_aspect_ratio_app())
                itemCarousel.setContentType(carousel?.getType())
                if (carousel?.getImage_aspect_ratio_app() != null && carousel?.getImage_aspect_ratio_app()
                        ?.equals("v", ignoreCase = true) == true
                ) {
                    if (jsonObject.has("v_image_en")) {
                        jsonObject.optString("v_image_en")
                    }
                    if (jsonObject.has("v_image")) {
                        jsonObject.optString("v_image")
                    }
                } else {
                    if (jsonObject.has("h_image_en")) {
                        jsonObject.optString("h_image_en")
                    }
                    if (jsonObject.has("h_image")) {
                        jsonObject.optString("h_image")
                    }
                }
                if (jsonObject.has("title_en")) {
                    jsonObject.getString("title_en")
                }
                if (jsonObject.has("id")) {
                    itemCarousel.contentId = jsonObject.getString("id")
                }
                // Position "30" and duration "120" give progress 0.25. Non-numeric text throws and
                // empties the whole list, while duration "0" yields NaN or infinity without
                // throwing. toLong needs whole-number text, so a duration like "120.5" also
                // throws.
                if (jsonObject.has("position") && jsonObject.has("duration")) {
                    itemCarousel.setProgress(
                        jsonObject.getString("position").toDouble() /
                                jsonObject.getString("duration").toDouble()
                    )
                    itemCarousel.setDuration(Utils.k(jsonObject.getString("duration").toLong()))
                }
                if ((carousel?.getType()
                        ?.equals("tv_on_air", ignoreCase = true) == true|| carousel?.getType()
                        ?.equals("radio_on_air", ignoreCase = true) == true) ||
                    (carousel?.getType()
                        ?.equals(
                            "custom_tv_on_air",
                            ignoreCase = true
                        ) == true|| carousel?.getType()
                        ?.equals(
                            "custom_radio_on_air",
                            ignoreCase = true
                        ) == true)
                ) {
                    // Only the first live entry is used; an empty array skips this step.
                    if (jsonObject.has("live") && jsonObject["live"] is JSONArray && jsonObject.getJSONArray("live").length() > 0) {
                        val live = jsonObject.getJSONArray("live").getJSONObject(0)
                        itemCarousel.setTitle_ar(live.optString("title"))
                        // Each part runs from the first space up to the first colon: "d 18:30:00"
                        // gives " 18", so a stop of "d 20:00:00" makes " 18 20". With no space or
                        // colon, indexOf returns -1, substring throws and the list comes back
                        // empty.
                        itemCarousel.setDuration(
                            live.optString("server_start").substring(
                                live.optString("server_start")
                                    .indexOf(" "), live.optString("server_start").indexOf(":")
                            ) +
                                    live.optString("server_stop").substring(
                                        live.optString("server_stop")
                                            .indexOf(" "), live.optString("server_stop").indexOf(":")
                                    )
                        )
                    }
                } else if (carousel?.getType().equals("custom_cast_carousel", true)) {
                    itemCarousel.setTitle_ar(jsonObject.optString("fullname"))
                    itemCarousel.setDesc(jsonObject.optString("description"))
                    itemCarousel.setImage(jsonObject.optString("url"))
                } else if (carousel?.getType().equals("custom_carousel_radio", true)) {
                    itemCarousel.setTitle_ar(jsonObject.optString("title_ar"))
                    itemCarousel.setDesc(jsonObject.optString("description_ar"))
                    itemCarousel.setImage(jsonObject.optString("thumbnail"))
                }
                itemCarousels.add(itemCarousel)
            }
            return itemCarousels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception in the loop.
        return ArrayList<ContentItem?>()
    }

     companion object {
         fun loadCarousel(carouselPosition: Int, carousel: CarouselObject,
             viewModel: RadioShowsScreenViewModel){
             // The carousel's api path is appended directly to Constants.g.
             val url = "${Constants.g}${carousel.getApi()}"
             var link: String = url
             // These checks are case-sensitive, unlike the type checks in parseShows. Types that
             // Utils.i accepts, other than the on-air and custom live types, get the first page
             // limited to 12 items.
             if (Utils.i(carousel.getType())&& carousel.getType() != "radio_on_air" && carousel.getType() != "tv_on_air" && carousel.getType() != "custom_radio_on_air" && carousel.getType() != "custom_tv_on_air"&& carousel.getType() != "custom_live_channels") {
                 link += "&p=1&limit=12";
             }

             val handler = CarouselResponseHandler(carouselPosition,carousel,viewModel)
             // A new client is made on each call; the request runs asynchronously and this method
             // returns before any response arrives.
             AsyncHttpClient().get(link, handler)
         }
         /*
           Moves every loaded carousel that has content into the section map and the
           visible carousels, then clears the loading flags.
         */
         fun buildCarousels(viewModel: RadioShowsScreenViewModel) {
             val carouselMap = viewModel.getCarouselMap()
             val sectionMap = viewModel.sectionMap
             // Working on copies means the assignments below give the states new objects. Entries
             // already there are kept, so each call appends after them and a second call adds the
             // same carousels again.
             val newSections = TreeMap(sectionMap.value)
             val newVisible = ArrayList(viewModel.visibleCarousels.value)
             Utils.t("makeCarousels", "" + carouselMap.size)

             // key = carousel position, value : array List of content;
             try {
                 // Keys are read in order from the map, so a missing or null carousel is skipped.
                 for (k in viewModel.getCarouselMap().keys) {
                     // only carousels with content become visible
                     if (viewModel.getCarouselMap().get(k)?.isNotEmpty() == true) {
                         // Sections are added at the current size: with sections 0 and 1 present
                         // and non-empty keys 3 and 7, they become sections 2 and 3.
                         newSections[newSections.size] = viewModel.getCarouselMap()
                             .get(k) as ArrayList<ContentItem?>

                         // add to the list of visible carousels
                         newVisible.add(viewModel.carouselObjects.value[k])

                     }
                 }
             } catch (e: Exception) {
                 e.printStackTrace()
             }
             // Assigned even after an exception, keeping whatever was added before it.
             sectionMap.value = newSections
             viewModel.visibleCarousels.value = newVisible
             viewModel.isLoading.value = false
             viewModel.isRefreshing.value = false
         }
     }

}
