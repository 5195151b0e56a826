/*
 * Holds integer fault codes as compile-time constants, so callers can compare a reported code
 * against named values instead of raw literals. Most names only repeat their number. Only 2001,
 * 2002 and 524 have descriptive names, and 0 is named FAULT_NONE. The values fall into separate
 * ranges (100, 500–594, 611–612, 2000–2017, 2100–2114). The constants are not declared in numeric
 * order, so look up a code by its value rather than by position.
 */
package com.quadanex.control.bean

object RobotFaultCode {

    /**
     * These two sit inside the 2000s range; the rest of that range is declared further down.
     */
    const val FAULT_BRUSH_LEFT_BLOCK = 2001
    const val FAULT_BRUSH_RIGHT_BLOCK = 2002

    /**
     * Covers 500 through 534, but 524, 528 and 532 are not in this run.
     */
    const val FAULT_500 = 500
    const val FAULT_501 = 501
    const val FAULT_502 = 502
    const val FAULT_503 = 503
    const val FAULT_504 = 504
    const val FAULT_505 = 505
    const val FAULT_506 = 506
    const val FAULT_507 = 507
    const val FAULT_508 = 508
    const val FAULT_509 = 509
    const val FAULT_510 = 510
    const val FAULT_511 = 511
    const val FAULT_512 = 512
    const val FAULT_513 = 513
    const val FAULT_514 = 514
    const val FAULT_515 = 515
    const val FAULT_516 = 516
    const val FAULT_517 = 517
    const val FAULT_518 = 518
    const val FAULT_519 = 519
    const val FAULT_520 = 520
    const val FAULT_521 = 521
    const val FAULT_522 = 522
    const val FAULT_523 = 523
    const val FAULT_525 = 525
    const val FAULT_526 = 526
    const val FAULT_527 = 527
    const val FAULT_529 = 529
    const val FAULT_530 = 530
    const val FAULT_531 = 531
    const val FAULT_533 = 533
    const val FAULT_534 = 534

    /**
     * Only 550 and 551 are defined; 552 to 558 have no constant.
     */
    const val FAULT_550 = 550
    const val FAULT_551 = 551

    /**
     * A complete run from 559 to 574.
     */
    const val FAULT_559 = 559
    const val FAULT_560 = 560
    const val FAULT_561 = 561
    const val FAULT_562 = 562
    const val FAULT_563 = 563
    const val FAULT_564 = 564
    const val FAULT_565 = 565
    const val FAULT_566 = 566
    const val FAULT_567 = 567
    const val FAULT_568 = 568
    const val FAULT_569 = 569
    const val FAULT_570 = 570
    const val FAULT_571 = 571
    const val FAULT_572 = 572
    const val FAULT_573 = 573
    const val FAULT_574 = 574

    /**
     * A sparse set; 2001 and 2002 are declared at the top instead.
     */
    const val FAULT_2000 = 2000
    const val FAULT_2003 = 2003
    const val FAULT_2007 = 2007
    const val FAULT_2012 = 2012
    const val FAULT_2013 = 2013
    const val FAULT_2014 = 2014
    const val FAULT_2015 = 2015
    const val FAULT_2017 = 2017

    /**
     * Covers 2100 to 2114 with 2113 absent.
     */
    const val FAULT_2100 = 2100
    const val FAULT_2101 = 2101
    const val FAULT_2102 = 2102
    const val FAULT_2103 = 2103
    const val FAULT_2104 = 2104
    const val FAULT_2105 = 2105
    const val FAULT_2106 = 2106
    const val FAULT_2107 = 2107
    const val FAULT_2108 = 2108
    const val FAULT_2109 = 2109
    const val FAULT_2110 = 2110
    const val FAULT_2111 = 2111
    const val FAULT_2112 = 2112
    const val FAULT_2114 = 2114

    /**
     * Covers 581 to 594, declared after the 2000s even though the numbers are lower.
     */
    const val FAULT_581 = 581
    const val FAULT_582 = 582
    const val FAULT_583 = 583
    const val FAULT_584 = 584
    const val FAULT_585 = 585
    const val FAULT_586 = 586
    const val FAULT_587 = 587
    const val FAULT_588 = 588
    const val FAULT_589 = 589
    const val FAULT_590 = 590
    const val FAULT_591 = 591
    const val FAULT_592 = 592
    const val FAULT_593 = 593
    const val FAULT_594 = 594

    const val FAULT_611 = 611
    const val FAULT_612 = 612


    /**
     * The value 0 is the one named FAULT_NONE; 100 stands apart from every other range.
     */
    const val FAULT_NONE = 0
    const val FAULT_100 = 100

    /**
     * Belongs numerically to the 500s run but is declared here under a descriptive name, so there
     * is no FAULT_524.
     */
    const val FAULT_POWER_SWITCH_NOT_OPEN = 524
}
