package app.products

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.paywall.AdaptyHelper
import com.adapty.models.AdaptyPaywallProduct
import com.renviren.android.rockidentifier.R

/**
 * Rows of the custom paywall's products (name and price). The default product is shown selected;
 * tapping a row makes it the default product, the one that continue buys.
 */
class ProductAdapter(private val context: Context) : RecyclerView.Adapter<ProductAdapter.ProductHolder>() {

    interface ProductAdapterListener {
        fun onProductSelected(product: AdaptyPaywallProduct) {}
    }

    class ProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.productName)
        val price: TextView = view.findViewById(R.id.productPrice)
    }

    private var products: List<AdaptyPaywallProduct> = emptyList()
    private var listener: ProductAdapterListener? = null

    fun setProducts(products: List<AdaptyPaywallProduct>) {
        this.products = products
        notifyDataSetChanged()
    }

    fun setListener(listener: ProductAdapterListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductHolder(LayoutInflater.from(context).inflate(R.layout.paywall_product_item, parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val product = products[position]
        val selected = product == AdaptyHelper.getDefaultProduct()
        holder.name.text = product.productDetails.name
        holder.price.text = product.price.localizedString
        holder.itemView.isSelected = selected
        holder.itemView.setBackgroundColor(if (selected) 0xFFFFE0B2.toInt() else 0xFFFFFFFF.toInt())
        holder.itemView.setOnClickListener {
            AdaptyHelper.setDefaultProduct(product)
            notifyDataSetChanged()
            listener?.onProductSelected(product)
        }
    }
}
