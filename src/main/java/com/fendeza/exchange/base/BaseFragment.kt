/*
 * Abstract fragment base that adds no members to KteaFragment.
 */
package com.fendeza.exchange.base

import com.pridanix.ktea.base.KteaFragment

abstract class BaseFragment : KteaFragment()
