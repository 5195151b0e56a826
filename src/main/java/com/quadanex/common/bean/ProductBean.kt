package com.quadanex.common.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One row of the product list by category (ProductAdapter): a head row naming the category, or a
 * product.
 */
data class ProductBean(
    override val isHeader: Boolean,
    val product: ProductInfo
) : SectionEntity
