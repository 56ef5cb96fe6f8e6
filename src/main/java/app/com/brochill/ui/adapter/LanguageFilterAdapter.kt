/*
 * Renders each StudioVideoFragment.LangModel as a card with its English and native names joined by
 * a dash. Selected entries get a gradient text shader and a drawable background, and the others
 * get a flat text colour on a flat background. A tap flips the entry's selected flag in place,
 * redraws every card with notifyDataSetChanged and appends the position to tempSelectedLang.
 * removeAllSelected walks that log and flips each recorded position once more. Because a position
 * tapped twice is also logged twice, this undoes every recorded tap.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import app.com.brochill.R
import app.com.brochill.ui.fragments.StudioVideoFragment

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class LanguageFilterAdapter(langs:List<StudioVideoFragment.LangModel>, context: Context): ArrayAdapter<StudioVideoFragment.LangModel>(context, 0, langs) {
    var tempSelectedLang : MutableList<Int> = mutableListOf()
    var langs: List<StudioVideoFragment.LangModel>? = langs
    var activity:Context?=context
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val lang = langs?.get(position)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        // A new card is inflated on each call, and the recycled view passed in is ignored.
        val llview: View = inflater.inflate(R.layout.language_card, null, true)

        val lv = llview.findViewById(R.id.language_card) as LinearLayout
        val tv =llview.findViewById(R.id.language_name) as TextView
        tv.text = "${lang?.langEngName} - ${lang?.langName}"

        if (lang?.selected == true){

            val paint = tv.paint
            val width = paint.measureText(tv.text.toString())

            // The gradient runs horizontally from the text's left edge to its measured width and
            // vertically over one text-size height. TileMode.CLAMP repeats the end colours beyond
            // that area.
            val textShader: Shader = LinearGradient(
                    0f, 0f, width, tv.textSize,
                intArrayOf(
                        Color.parseColor("#00DA4B"),
                        Color.parseColor("#00B24B")),
                    null, Shader.TileMode.CLAMP)
            tv.paint.shader = textShader
            tv.setTextColor(Color.parseColor("#00DA4B"))
            lv.backgroundDrawable = activity?.getDrawable(R.drawable.rectangle_26817)
        }else{
            tv.textColor = Color.parseColor("#3A3A3A")
            lv.backgroundColor = Color.parseColor("#F2F2F2")
        }

        lv.setOnClickListener(View.OnClickListener {
            // Uses the flag captured when this card was drawn, so the stored value becomes the
            // opposite of what the card displayed.
            langs?.get(position)?.selected = !(lang?.selected == true)
            notifyDataSetChanged()
            tempSelectedLang.add(position)
        })

        return llview
    }

    fun removeAllSelected() {

        if (tempSelectedLang.size>0){
            for (tempselect in tempSelectedLang){
                langs?.get(tempselect)?.selected = !(langs?.get(tempselect)?.selected == true)
            }
        }

    }
}
